/*
 * Callback for WeChat registration: BaseListener's start, finish and error hooks plus getData for
 * the returned model.
 */
package cn.melrirex.presenter.account.customerRegisterWithWeChat;

import cn.melrirex.model.account.CustomerRegisterWithWeChatModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @Description: 用户微信注册
 */

public interface CustomerRegisterWithWeChatListener extends BaseListener{
    void getData(CustomerRegisterWithWeChatModel customerRegisterWithWeChatModel);
}
