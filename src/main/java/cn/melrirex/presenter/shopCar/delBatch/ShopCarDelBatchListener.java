/*
 * Callback contract for batch deletion; it adds getData to the start, finish and error signals of
 * BaseListener.
 */
package cn.melrirex.presenter.shopCar.delBatch;

import cn.melrirex.model.shopcar.ShopCarDeleteBatchModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 描述： 购物车批量删除
 */
public interface ShopCarDelBatchListener extends BaseListener{
    void getData(ShopCarDeleteBatchModel shopCarDeleteBatchModel);
}
