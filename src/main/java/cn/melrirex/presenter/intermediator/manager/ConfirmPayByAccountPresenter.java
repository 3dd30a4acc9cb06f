/*
 * Presenter contract whose single void method takes the account payment confirmation fields as a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface ConfirmPayByAccountPresenter extends BasePresenter {

    /**
     * 账户支付确认
     *
     * @param params
     */
    void confirmPay(Map<String, Object> params);
}
