/*
 * Callback for the provider assets request; getData receives the CouponProviderAssetsModel after
 * onRequestFinish.
 */
package cn.melrirex.presenter.coupon.providerAssets;

import cn.melrirex.model.coupon.CouponProviderAssetsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 优惠券提供方资产
 */
public interface CouponProviderAssetsListener extends BaseListener {

    void getData(CouponProviderAssetsModel data);
}
