/*
 * Callback for a batch cart deletion; getData receives the model returned for the whole batch.
 */
package cn.melrirex.presenter.jd.shopcart.delbatch;

import cn.melrirex.model.jd.shopcart.JdDelCartBatchModel;
import cn.melrirex.presenter.BaseListener;

/**
 * jd
 * 删除购物车商品
 */
public interface JdDelCartBatchListener extends BaseListener{

    void getData(JdDelCartBatchModel jdDelCartBatchModel);
}
