package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 店铺优惠券列表
 */
public interface CouponListPresenter extends BasePresenter {

    //店铺优惠券列表
    void couponList(int page, int limit, Map<String, Object> params);

}
