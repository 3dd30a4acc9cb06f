/*
 * Listener for the coupon-amount request; getData carries the response, and BaseListener supplies
 * the shared hooks.
 */
package cn.melrirex.presenter.coupon.amount;

import cn.melrirex.model.coupon.CouponAvailableAndAmountModel;
import cn.melrirex.presenter.BaseListener;

public interface CouponAvailableAndAmountListener extends BaseListener {

    void getData(CouponAvailableAndAmountModel data);
}
