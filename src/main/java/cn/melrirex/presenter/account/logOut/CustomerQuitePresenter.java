/*
 * Entry point for the quit request, taking the token to send.
 */
package cn.melrirex.presenter.account.logOut;

import cn.melrirex.presenter.BasePresenter;

public interface CustomerQuitePresenter extends BasePresenter {
    void customerQuite(String token);
}
