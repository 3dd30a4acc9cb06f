/*
 * Callback interface that extends BaseListener and receives a ShopUrlFindModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.info.shop;

import cn.melrirex.model.info.shop.ShopUrlFindModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 店铺地址查询
 */

public interface ShopUrlFindListener extends BaseListener {
    void getData(ShopUrlFindModel shopUrlFindModel);
}
