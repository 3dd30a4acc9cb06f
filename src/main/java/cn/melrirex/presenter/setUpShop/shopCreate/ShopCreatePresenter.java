/*
 * Contract for creating a shop from a map of request parameters.
 */
package cn.melrirex.presenter.setUpShop.shopCreate;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 设置商铺-开通店铺-创建(开通)店铺
 */

public interface ShopCreatePresenter extends BasePresenter {

    void shopCreate(Map<String, Object> map);
}
