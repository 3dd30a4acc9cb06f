/*
 * Entry point a view calls to create a merchant cloud account from one map.
 */
package cn.melrirex.presenter.cloud.accountCreate;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 创建商户云账户
 */

public interface CloudAccountCreatePresenter extends BasePresenter {

    void cloudAccountCreate(Map<String, Object> obj);
}
