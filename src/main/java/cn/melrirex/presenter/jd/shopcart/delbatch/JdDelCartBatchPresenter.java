/*
 * Contract for deleting several jd cart items, identified by a list of Long ids.
 */
package cn.melrirex.presenter.jd.shopcart.delbatch;

import cn.melrirex.presenter.BasePresenter;

import java.util.List;

/**
 * jd
 * 删除购物车商品
 */
public interface JdDelCartBatchPresenter extends BasePresenter {

    void jdDelCartBatch(String keyId, List<Long> obj);
}
