/*
 * Declares createUpgradeOrder, which unlike its sibling contracts here takes a map of String
 * values rather than Object values.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 创建升级订单
 */

public interface OrderUpgradeCreatePresenter extends BasePresenter{
    void createUpgradeOrder(Map<String, String> map);
}
