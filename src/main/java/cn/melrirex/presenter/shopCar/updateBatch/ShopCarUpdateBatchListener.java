/*
 * Callback contract for batch updates; getData delivers the parsed model after the finish signal
 * from BaseListener.
 */
package cn.melrirex.presenter.shopCar.updateBatch;

import cn.melrirex.model.shopcar.ShopCarUpdateBatchModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 描述： 批量更新商品信息
 */
public interface ShopCarUpdateBatchListener extends BaseListener {
    void getData(ShopCarUpdateBatchModel shopCarUpdateBatchModel);
}
