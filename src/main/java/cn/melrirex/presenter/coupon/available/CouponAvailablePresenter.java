/*
 * Declares the available-coupon request, which takes a string-keyed price map and a list of
 * CouponAvailableVo items without returning a value.
 */
package cn.melrirex.presenter.coupon.available;

import cn.melrirex.model.coupon.CouponAvailableVo;
import cn.melrirex.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public interface CouponAvailablePresenter extends BasePresenter {

    /**
     * 可用优惠券
     */
    void couponAvailable(Map<String,Object> price, List<CouponAvailableVo> list);

}
