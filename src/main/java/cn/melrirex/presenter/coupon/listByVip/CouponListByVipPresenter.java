/*
 * Starts a coupon list request for a store, a VIP level id and a customer identity.
 */
package cn.melrirex.presenter.coupon.listByVip;

import cn.melrirex.presenter.BasePresenter;

public interface CouponListByVipPresenter extends BasePresenter {

    void couponListByVip(String storeCode,Integer vipLevelId,String customerIdentity);
}
