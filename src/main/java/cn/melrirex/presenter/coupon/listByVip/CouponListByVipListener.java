/*
 * Callback contract that receives the VIP-filtered coupon list model on top of the base callbacks.
 */
package cn.melrirex.presenter.coupon.listByVip;

import cn.melrirex.model.coupon.CouponListByVipModel;
import cn.melrirex.presenter.BaseListener;

public interface CouponListByVipListener extends BaseListener {

    void getData(CouponListByVipModel couponListByVipModel);
}
