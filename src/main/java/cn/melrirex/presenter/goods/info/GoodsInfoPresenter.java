/*
 * Contract for requesting goods details with a map of request parameters.
 */
package cn.melrirex.presenter.goods.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface GoodsInfoPresenter extends BasePresenter {

    void goodsInfo(Map<String, Object> map);
}
