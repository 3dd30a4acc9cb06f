/*
 * Contract a view calls to fetch goods details with a parameter map that will be signed.
 */
package cn.melrirex.presenter.jd.goods.details;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface JdGoodsDetailsPresenter extends BasePresenter {
	void jdGoodsDetails(Map<String, Object> map);
}
