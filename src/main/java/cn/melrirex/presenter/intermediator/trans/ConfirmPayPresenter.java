/*
 * Declares confirmPay, which receives its request parameters in a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 确认支付
 */

public interface ConfirmPayPresenter extends BasePresenter{
    void confirmPay(Map<String, Object> map);
}
