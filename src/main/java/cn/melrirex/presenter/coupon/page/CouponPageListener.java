/*
 * Callback for the coupon list request; getData receives the CouponPageModel on success.
 */
package cn.melrirex.presenter.coupon.page;

import cn.melrirex.model.coupon.CouponPageModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 优惠券列表
 */
public interface CouponPageListener extends BaseListener {

    void getData(CouponPageModel data);
}
