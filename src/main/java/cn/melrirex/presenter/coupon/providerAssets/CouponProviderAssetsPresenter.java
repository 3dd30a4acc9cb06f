/*
 * Contract for requesting provider assets by the ids and type strings.
 */
package cn.melrirex.presenter.coupon.providerAssets;

import cn.melrirex.presenter.BasePresenter;

/**
 * 优惠券提供方资产
 */
public interface CouponProviderAssetsPresenter extends BasePresenter {

    void couponProviderAssets(String ids, String type);
}
