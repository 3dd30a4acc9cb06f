/*
 * Callback contract that receives the goods-by-coupon result on top of the base request callbacks.
 */
package cn.melrirex.presenter.coupon.goods;

import cn.melrirex.model.coupon.GoodsByCouponModel;
import cn.melrirex.presenter.BaseListener;

public interface GoodsByCouponListener extends BaseListener {

    void getData(GoodsByCouponModel goodsByCouponModel);
}
