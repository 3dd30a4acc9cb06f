/*
 * Callback interface whose getData hands its implementer a CouponGetModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.coupon.CouponGetModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 优惠券领用
 */

public interface CouponGetListener extends BaseListener {
    void getData(CouponGetModel couponGetModel);
}
