/*
 * Contract for starting a cloud send-message request from a string-keyed parameter map.
 */
package cn.melrirex.presenter.cloud.sendMessage;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudSendMessagePresenter extends BasePresenter {
    void cloudSendMessage(Map<String, Object> parma);
}
