/*
 * Callback interface whose getData hands its implementer a GoodsListModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.goods.list;

import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 商品列表
 */

public interface GoodsListListener extends BaseListener {
    void getData(GoodsListModel goodsListModel);
}
