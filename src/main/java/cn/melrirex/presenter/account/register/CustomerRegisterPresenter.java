/*
 * Entry point for registration. The implementation signs the parameter map and sends it.
 */
package cn.melrirex.presenter.account.register;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CustomerRegisterPresenter extends BasePresenter {
    void customerRegister(Map<String ,Object> params);
}
