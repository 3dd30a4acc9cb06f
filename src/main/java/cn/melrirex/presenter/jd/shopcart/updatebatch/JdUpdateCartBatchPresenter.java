/*
 * Contract for starting a batch cart-update request, with the whole batch carried in one
 * JdUpdateCartBatchVo.
 */
package cn.melrirex.presenter.jd.shopcart.updatebatch;

import cn.melrirex.model.jd.shopcart.JdUpdateCartBatchVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 批量更新购物车
 */

public interface JdUpdateCartBatchPresenter extends BasePresenter {

    void jdUpdateCartBatch(JdUpdateCartBatchVo vo);
}
