/*
 * Callback contract for the normal-coupon page request, adding typed data delivery to the base
 * callbacks.
 */
package cn.melrirex.presenter.coupon.normal;

import cn.melrirex.model.coupon.CouponPageNormalModel;
import cn.melrirex.presenter.BaseListener;

public interface CouponPageNormalListener  extends BaseListener {

    void getData(CouponPageNormalModel couponPageNormalModel);
}
