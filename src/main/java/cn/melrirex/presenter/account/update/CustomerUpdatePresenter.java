/*
 * Entry point for the customer update. The implementation signs the parameter map and sends it.
 */
package cn.melrirex.presenter.account.update;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CustomerUpdatePresenter extends BasePresenter {
    void customerUpdate(Map<String ,Object> params);
}
