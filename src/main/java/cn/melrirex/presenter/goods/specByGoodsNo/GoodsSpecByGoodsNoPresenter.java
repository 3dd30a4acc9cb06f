/*
 * Contract for requesting goods specifications by a goods number string.
 */
package cn.melrirex.presenter.goods.specByGoodsNo;

import cn.melrirex.presenter.BasePresenter;

public interface GoodsSpecByGoodsNoPresenter extends BasePresenter {
    void goodsSpec(String goodsNo);
}
