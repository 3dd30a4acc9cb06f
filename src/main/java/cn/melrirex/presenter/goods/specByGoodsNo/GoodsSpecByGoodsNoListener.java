/*
 * Callback interface that extends BaseListener and receives a GoodsSpecByGoodsNoModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.goods.specByGoodsNo;

import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 根据商品编号查询规格
 */

public interface GoodsSpecByGoodsNoListener extends BaseListener {
    void getData(GoodsSpecByGoodsNoModel goodsSpecByGoodsNoModel);
}
