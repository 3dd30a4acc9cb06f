/*
 * Contract for submitting a cloud bank card binding request from a parameter map.
 */
package cn.melrirex.presenter.cloud.bankCardBind;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudBankCardBindPresenter extends BasePresenter {
    void cloudBankCardBind(Map<String, Object> map);
}
