/*
 * Entry point a view calls to query cloud account information with one map.
 */
package cn.melrirex.presenter.cloud.accountInfo;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 云账户信息查询接口调用
 */

public interface CloudAccountInfoPresenter extends BasePresenter {

    void cloudAccountInfo(Map<String, Object> obj);
}
