/*
 * Presenter contract whose one void method takes the coupon update fields in a String-to-Object
 * map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CouponUpdatePresenter extends BasePresenter {

    /**
     * 优惠券更新
     *
     * @param params
     */
    void couponUpdate(Map<String, Object> params);
}
