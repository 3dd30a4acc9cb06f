/*
 * Entry point for updating several cart items at once; the implementation signs the map before it
 * is sent.
 */
package cn.melrirex.presenter.shopCar.updateBatch;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 描述： 批量更新商品信息
 */
public interface ShopCarUpdateBatchPresenter extends BasePresenter {
    void shopCarUpdateBatch(Map<String, Object> map);
}
