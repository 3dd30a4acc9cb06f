/*
 * Entry point that starts a paged full-coupon request with a page number, page size and filter
 * object.
 */
package cn.melrirex.presenter.coupon.full;

import cn.melrirex.model.coupon.CouponPageFullVo;
import cn.melrirex.presenter.BasePresenter;

public interface CouponPageFullPresenter extends BasePresenter {

    void couponPageFull(int page,int pageSize,CouponPageFullVo couponPageFullVo);
}
