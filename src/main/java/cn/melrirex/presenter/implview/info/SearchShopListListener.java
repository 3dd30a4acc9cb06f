/*
 * Callback interface that extends BaseListener and receives a SearchShopListModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.SearchShopListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 全站搜索 店铺列表
 */

public interface SearchShopListListener extends BaseListener {
    void getData(SearchShopListModel searchShopListModel);
}
