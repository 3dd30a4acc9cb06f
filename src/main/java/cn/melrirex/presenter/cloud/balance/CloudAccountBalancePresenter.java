/*
 * Contract for requesting the cloud account balance with a parameter map.
 */
package cn.melrirex.presenter.cloud.balance;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudAccountBalancePresenter extends BasePresenter {
    void cloudAccountBalance(Map<String, Object> map);
}
