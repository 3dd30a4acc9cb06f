package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 绑定银行卡获取验证码
 */

public interface BindCardSMSCodeSendPresenter extends BasePresenter{
    /**
     * Fields go into the map as given; no keys are fixed here.
     */
    void sendBindCardSMSCode(Map<String, Object> map);
}
