/*
 * Contract a view uses to request goods stock by token.
 */
package cn.melrirex.presenter.goods.stock;

import cn.melrirex.presenter.BasePresenter;

public interface GoodsStockPresenter extends BasePresenter {
    void goodsStock(String token);
}
