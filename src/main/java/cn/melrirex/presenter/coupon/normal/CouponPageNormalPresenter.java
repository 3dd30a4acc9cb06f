/*
 * Entry point that starts a paged normal-coupon request with a page number, a page size and a
 * filter object.
 */
package cn.melrirex.presenter.coupon.normal;

import cn.melrirex.model.coupon.CouponPageNormalVo;
import cn.melrirex.presenter.BasePresenter;

public interface CouponPageNormalPresenter extends BasePresenter {

    void couponPageNormal(int page,int pageSize, CouponPageNormalVo couponPageNormalVo);
}
