/*
 * Contract for starting a login whose parameters arrive as a string-keyed map.
 */
package cn.melrirex.presenter.member.login;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 用户登录
 */

public interface MemberLoginPresenter extends BasePresenter {

    void memberLogin(Map<String,Object> map);
}
