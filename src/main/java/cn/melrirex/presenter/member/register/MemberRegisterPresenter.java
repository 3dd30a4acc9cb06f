/*
 * Contract for starting a registration request from a map of request parameters.
 */
package cn.melrirex.presenter.member.register;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MemberRegisterPresenter extends BasePresenter {
    void memberRegister(Map<String, Object> map);
}
