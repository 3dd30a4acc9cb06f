/*
 * Callback surface for shop creation; getData delivers the ShopCreateModel returned by createShop.
 */
package cn.melrirex.presenter.setUpShop.shopCreate;

import cn.melrirex.model.setUpShop.ShopCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 设置商铺-开通店铺-创建(开通)店铺
 */

public interface ShopCreateListener extends BaseListener{

    void getData(ShopCreateModel model);
}
