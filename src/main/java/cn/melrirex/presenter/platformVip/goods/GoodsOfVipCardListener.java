/*
 * Callback that receives the VIP card goods list model on the main thread after onRequestFinish.
 */
package cn.melrirex.presenter.platformVip.goods;

import cn.melrirex.model.platformVip.GoodsOfVipCardModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Description：查询平台会员卡商品列表
 */

public interface GoodsOfVipCardListener extends BaseListener {

    void getData(GoodsOfVipCardModel goodsOfVipCardModel);

}
