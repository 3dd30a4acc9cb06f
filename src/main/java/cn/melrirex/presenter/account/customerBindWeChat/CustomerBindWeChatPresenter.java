/*
 * Entry point for binding WeChat: customerBindWeChat sends the given parameter map; unsubscrible
 * is inherited.
 */
package cn.melrirex.presenter.account.customerBindWeChat;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @Description: 绑定微信(非第三方登录)
 */

public interface CustomerBindWeChatPresenter extends BasePresenter{
    void customerBindWeChat(Map<String, Object> parmaMap);
}
