/*
 * Callback for the coupon shipping mode request; getData receives the CouponShippingModeModel on
 * success.
 */
package cn.melrirex.presenter.coupon.shippingmode;

import cn.melrirex.model.coupon.CouponShippingModeModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 优惠券的配送方式
 */
public interface CouponShippingModeListener extends BaseListener {
    void getData(CouponShippingModeModel data);
}
