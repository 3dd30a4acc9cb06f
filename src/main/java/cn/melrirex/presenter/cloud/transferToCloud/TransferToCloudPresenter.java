/*
 * Contract with one operation, transferToCloud, which takes its request parameters as a
 * string-keyed map.
 */
package cn.melrirex.presenter.cloud.transferToCloud;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 说明：转账至云平台
 */
public interface TransferToCloudPresenter extends BasePresenter {
    void transferToCloud(Map<String, Object> params);
}
