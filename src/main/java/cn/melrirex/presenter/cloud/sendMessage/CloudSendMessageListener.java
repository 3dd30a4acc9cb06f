/*
 * Callback that receives the send-message response through getData, in addition to the
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.cloud.sendMessage;

import cn.melrirex.model.account.cloud.CloudSendMessageModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudSendMessageListener extends BaseListener {
    void getData(CloudSendMessageModel model);
}
