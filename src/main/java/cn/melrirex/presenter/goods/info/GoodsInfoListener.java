/*
 * Callback interface whose getData hands its implementer a GoodsInfoModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.goods.info;

import cn.melrirex.model.goods.GoodsInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 商品详情
 */

public interface GoodsInfoListener extends BaseListener {
    void getData(GoodsInfoModel goodsInfoModel);
}
