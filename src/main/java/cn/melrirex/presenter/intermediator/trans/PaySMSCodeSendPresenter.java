/*
 * Declares sendPaySMSCode, which receives its request parameters as a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 发送支付验证码
 */

public interface PaySMSCodeSendPresenter extends BasePresenter {
    void sendPaySMSCode(Map<String, Object> map);
}
