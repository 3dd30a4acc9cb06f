/*
 * Contract for requesting the platform VIP card goods list with a key-value parameter map.
 */
package cn.melrirex.presenter.platformVip.goods;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Description：查询平台会员卡商品列表
 */

public interface GoodsOfVIpCardPresenter extends BasePresenter {

    void goodsOfVipCard(Map<String, Object> param);

}
