/*
 * Starts a coupon list request for a store code and a customer identity.
 */
package cn.melrirex.presenter.coupon.list;

import cn.melrirex.presenter.BasePresenter;

public interface CouponListPresenter extends BasePresenter {

    void couponList(String storeCode,String customerIdentity);
}
