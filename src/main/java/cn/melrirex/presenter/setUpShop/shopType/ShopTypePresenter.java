/*
 * Contract for querying shop types, also called shop levels, with a parameter map.
 */
package cn.melrirex.presenter.setUpShop.shopType;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 设置商铺-开通商铺-平台开通商铺？-商铺等级 查询商铺类型
 * 商铺等级
 */

public interface ShopTypePresenter extends BasePresenter{

    void shopType(Map<String,Object> map);
}
