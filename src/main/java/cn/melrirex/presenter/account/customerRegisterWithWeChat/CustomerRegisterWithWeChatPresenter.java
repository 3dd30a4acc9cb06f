/*
 * Entry point for WeChat registration: customerRegisterWithWeChat takes the request parameters as
 * a map.
 */
package cn.melrirex.presenter.account.customerRegisterWithWeChat;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @Description: 用户微信注册
 */

public interface CustomerRegisterWithWeChatPresenter extends BasePresenter{
    void customerRegisterWithWeChat(Map<String, Object> params);
}
