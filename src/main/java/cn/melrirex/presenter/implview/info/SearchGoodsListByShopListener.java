/*
 * Callback interface that extends BaseListener and receives a SearchGoodsListByShopModel through
 * its single added method, getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.SearchGoodsListByShopModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 店铺内搜索
 */

public interface SearchGoodsListByShopListener extends BaseListener {
    void getData(SearchGoodsListByShopModel searchGoodsListByShopModel);
}
