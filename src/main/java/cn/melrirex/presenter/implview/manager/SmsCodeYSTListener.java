/*
 * Callback interface that extends BaseListener and receives a SmsCodeYSTModel through getData, its
 * one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.SmsCodeYSTModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取验证码(YST)
 */

public interface SmsCodeYSTListener extends BaseListener {
    void getData(SmsCodeYSTModel smsCodeYSTModel);
}
