/*
 * Callback interface that extends BaseListener and receives a GoodsSpecBySpecIdModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.goods.specById;

import cn.melrirex.model.goods.GoodsSpecBySpecIdModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 根据规格id查询规格
 */

public interface GoodsSpecBySpecIdListener extends BaseListener {
    void getData(GoodsSpecBySpecIdModel goodsSpecBySpecIdModel);
}
