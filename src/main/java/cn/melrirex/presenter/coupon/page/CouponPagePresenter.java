/*
 * Contract for starting the coupon list request with parameter and header maps.
 */
package cn.melrirex.presenter.coupon.page;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 优惠券列表
 */
public interface CouponPagePresenter extends BasePresenter {

    void couponPage(Map<String, Object> map, Map<String, Object> headers);
}
