/*
 * Callback contract that receives the coupon list model alongside the base request callbacks.
 */
package cn.melrirex.presenter.coupon.list;

import cn.melrirex.model.coupon.CouponListProviderModel;
import cn.melrirex.presenter.BaseListener;

public interface CouponListListener extends BaseListener {

    void getData(CouponListProviderModel couponListModel);
}
