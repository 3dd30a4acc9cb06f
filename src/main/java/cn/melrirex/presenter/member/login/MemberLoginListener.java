/*
 * Receives the MemberLoginModel from a successful login request, alongside the BaseListener
 * callbacks.
 */
package cn.melrirex.presenter.member.login;

import cn.melrirex.model.account.member.MemberLoginModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 用户登录
 */

public interface MemberLoginListener extends BaseListener {

    void getData(MemberLoginModel data);

}
