/*
 * Presenter contract for submitting a sign-in with one string parameter.
 */
package cn.melrirex.presenter.vip.signIn;

import cn.melrirex.presenter.BasePresenter;

/**
 * 签到
 *
 */

public interface SignInPresenter extends BasePresenter {
    void signIn(String param);
}
