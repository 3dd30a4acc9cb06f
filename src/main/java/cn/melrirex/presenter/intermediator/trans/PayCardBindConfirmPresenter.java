/*
 * Declares payCardBindConfirm, which takes its request parameters as a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 添加支付银行卡确认
 */

public interface PayCardBindConfirmPresenter extends BasePresenter{
    void payCardBindConfirm(Map<String, Object> map);
}
