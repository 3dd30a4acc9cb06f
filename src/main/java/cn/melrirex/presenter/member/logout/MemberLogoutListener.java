/*
 * Receives the MemberLogoutModel from a successful logout request, alongside the BaseListener
 * callbacks.
 */
package cn.melrirex.presenter.member.logout;

import cn.melrirex.model.account.member.MemberLogoutModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 用户登出
 */

public interface MemberLogoutListener extends BaseListener {

    void getData(MemberLogoutModel data);

}
