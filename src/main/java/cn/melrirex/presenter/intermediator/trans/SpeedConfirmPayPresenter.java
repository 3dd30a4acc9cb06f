/*
 * Declares speedConfirmPay, which receives its request parameters in one String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 极速到账版确认支付
 */

public interface SpeedConfirmPayPresenter extends BasePresenter{
    void speedConfirmPay(Map<String, Object> map);
}
