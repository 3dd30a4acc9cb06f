/*
 * Callback for the bind-WeChat request: the BaseListener hooks plus getData, which receives the
 * returned model.
 */
package cn.melrirex.presenter.account.customerBindWeChat;

import cn.melrirex.model.account.CustomerBindWeChatModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @Description: 绑定微信(非第三方登录)
 */

public interface CustomerBindWeChatListener extends BaseListener{
    void getData(CustomerBindWeChatModel customerBindWeChatModel);
}
