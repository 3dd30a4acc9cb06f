/*
 * Starts a goods-by-coupon request from a parameter map.
 */
package cn.melrirex.presenter.coupon.goods;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface GoodsByCouponPresenter extends BasePresenter {

    void goodsByCoupon(Map<String, Object> parMap);
}
