/*
 * Listener for the available-coupon request; getData gets the reply model, and BaseListener
 * supplies the rest.
 */
package cn.melrirex.presenter.coupon.available;

import cn.melrirex.model.coupon.CouponAvailableModel;
import cn.melrirex.presenter.BaseListener;

public interface CouponAvailableListener extends BaseListener {

    void getData(CouponAvailableModel data);
}
