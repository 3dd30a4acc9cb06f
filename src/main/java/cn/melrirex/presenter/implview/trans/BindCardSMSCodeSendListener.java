/*
 * Callback interface that extends BaseListener and receives a ChannelBindSMSModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.ChannelBindSMSModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 绑定银行卡获取验证码
 */

public interface BindCardSMSCodeSendListener extends BaseListener {
    void getData(ChannelBindSMSModel channelBindSMSModel);
}
