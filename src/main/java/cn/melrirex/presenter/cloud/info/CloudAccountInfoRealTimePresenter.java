/*
 * Contract the view calls to fetch real-time info for one account id.
 */
package cn.melrirex.presenter.cloud.info;

import cn.melrirex.presenter.BasePresenter;

public interface CloudAccountInfoRealTimePresenter extends BasePresenter {
    void cloudAccountInfoRealTime(String accountId);
}
