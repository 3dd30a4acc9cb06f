/*
 * Receives the goods details response from JdGoodsDetailsImple, besides the callbacks inherited
 * from BaseListener.
 */
package cn.melrirex.presenter.jd.goods.details;

import cn.melrirex.model.jd.goods.JdGoodsDetailsModel;
import cn.melrirex.presenter.BaseListener;

public interface JdGoodsDetailsListener extends BaseListener {
	void getData(JdGoodsDetailsModel jdGoodsDetailsModel);
}
