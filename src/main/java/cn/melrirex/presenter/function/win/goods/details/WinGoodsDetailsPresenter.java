/*
 * Starts a goods-details request by skuId; the result reaches WinGoodsDetailsListener.
 */
package cn.melrirex.presenter.function.win.goods.details;

import cn.melrirex.presenter.BasePresenter;

public interface WinGoodsDetailsPresenter extends BasePresenter {

    void winGoodsDetails(String skuId);
}
