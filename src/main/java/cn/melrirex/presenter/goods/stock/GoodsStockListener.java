/*
 * Callback interface whose getData hands its implementer a GoodsStockModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.goods.stock;

import cn.melrirex.model.goods.GoodsStockModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 商品库存
 */

public interface GoodsStockListener extends BaseListener {
    void getData(GoodsStockModel goodsStockModel);
}
