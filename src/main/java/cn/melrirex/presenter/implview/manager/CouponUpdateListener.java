/*
 * Callback interface that extends BaseListener and receives a CouponUpdateModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.CouponUpdateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 优惠券更新
 */

public interface CouponUpdateListener extends BaseListener {
    void getData(CouponUpdateModel couponUpdateModel);
}
