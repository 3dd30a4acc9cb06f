/*
 * Receives the goods list for a coupon batch from JdGoodsListByOrderImple, alongside
 * BaseListener's callbacks.
 */
package cn.melrirex.presenter.jd.goods.listbyorder;

import cn.melrirex.model.jd.goods.JdGoodsListByOrderModel;
import cn.melrirex.presenter.BaseListener;

public interface JdGoodsListByOrderListener extends BaseListener {
	void getData(JdGoodsListByOrderModel jdGoodsListByOrderModel);
}
