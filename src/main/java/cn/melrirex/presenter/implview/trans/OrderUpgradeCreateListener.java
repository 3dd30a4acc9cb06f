/*
 * Callback interface that extends BaseListener and receives an OrderUpgradeCreateModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.OrderUpgradeCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建升级订单
 */

public interface OrderUpgradeCreateListener extends BaseListener {
    void getData(OrderUpgradeCreateModel orderUpgradeCreateModel);
}
