/*
 * Declares the coupon-amount request, which takes a string-keyed map of values and a list of
 * CouponAvailableVo items and reports results through a listener.
 */
package cn.melrirex.presenter.coupon.amount;

import cn.melrirex.model.coupon.CouponAvailableVo;
import cn.melrirex.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public interface CouponAvailableAndAmountPresenter extends BasePresenter {

    /**
     * 我的优惠券（计算的时候）
     */
    void couponAvailableAndAmount(Map<String,Object> sum, List<CouponAvailableVo> list);

}
