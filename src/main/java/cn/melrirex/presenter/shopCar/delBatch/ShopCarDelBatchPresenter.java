/*
 * Entry point a view calls to delete several cart entries at once, passing a token and their ids.
 */
package cn.melrirex.presenter.shopCar.delBatch;

import cn.melrirex.presenter.BasePresenter;

import java.util.List;

/**
 * 描述： 购物车批量删除
 */
public interface ShopCarDelBatchPresenter extends BasePresenter{
    void shopCarDelBatch(String token, List<Integer> ids);
}
