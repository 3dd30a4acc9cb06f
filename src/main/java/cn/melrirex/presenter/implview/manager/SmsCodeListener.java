/*
 * Callback interface whose getData hands its implementer a SmsCodeModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.manager.SmsCodeModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取验证码
 */

public interface SmsCodeListener extends BaseListener {
    void getData(SmsCodeModel smsCodeModel);
}
