/*
 * Receives the JdUpdateCartBatchModel from a successful batch cart update, alongside the shared
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.jd.shopcart.updatebatch;

import cn.melrirex.model.jd.shopcart.JdUpdateCartBatchModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 批量更新购物车
 */

public interface JdUpdateCartBatchListener extends BaseListener {

    void getData(JdUpdateCartBatchModel data);

}
