/*
 * Contract for starting a logout request that takes no arguments.
 */
package cn.melrirex.presenter.member.logout;

import cn.melrirex.presenter.BasePresenter;

/**
 * 用户登出
 */

public interface MemberLogoutPresenter extends BasePresenter {

    void memberLogout();
}
