/*
 * Entry point for login, taking the request parameters as a map.
 */
package cn.melrirex.presenter.account.login;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CustomerLoginPresenter extends BasePresenter {
    void customerLogin(Map<String, Object> params);
}
