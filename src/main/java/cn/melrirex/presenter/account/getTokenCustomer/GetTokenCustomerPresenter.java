/*
 * Starts the customer token request from a map of request parameters.
 */
package cn.melrirex.presenter.account.getTokenCustomer;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface GetTokenCustomerPresenter extends BasePresenter {
    void getTokenCustomer(Map<String, Object> parameters);
}
