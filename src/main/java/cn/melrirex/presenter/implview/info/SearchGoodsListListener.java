/*
 * Callback interface that extends BaseListener and receives a SearchGoodsListModel through
 * getData, its one added method.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.SearchGoodsListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 全站搜索 商品列表
 */

public interface SearchGoodsListListener extends BaseListener {
    void getData(SearchGoodsListModel searchGoodsListModel);
}
