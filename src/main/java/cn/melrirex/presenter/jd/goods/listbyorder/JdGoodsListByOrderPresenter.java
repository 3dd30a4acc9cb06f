/*
 * Contract a view uses to request goods for a given coupon batch id.
 */
package cn.melrirex.presenter.jd.goods.listbyorder;

import cn.melrirex.presenter.BasePresenter;

public interface JdGoodsListByOrderPresenter extends BasePresenter {
	void jdGoodsListByOrder(String couponBatchId);
}
