/*
 * Contract for requesting the shipping modes of one coupon by id.
 */
package cn.melrirex.presenter.coupon.shippingmode;

import cn.melrirex.presenter.BasePresenter;

/**
 * 优惠券的配送方式
 */
public interface CouponShippingModePresenter extends BasePresenter {
    void couponShippingMode(String id);
}
