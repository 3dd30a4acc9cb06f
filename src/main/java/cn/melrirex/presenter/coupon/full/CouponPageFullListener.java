/*
 * Callback contract for the full-coupon page request, adding typed data delivery to the base
 * callbacks.
 */
package cn.melrirex.presenter.coupon.full;

import cn.melrirex.model.coupon.CouponPageFullModel;
import cn.melrirex.presenter.BaseListener;

public interface CouponPageFullListener extends BaseListener {

    void getData(CouponPageFullModel couponPageFullModel);
}
