/*
 * Contract for requesting the goods type list with a parameter map.
 */
package cn.melrirex.presenter.goods.typeList;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface GoodsTypeListPresenter extends BasePresenter{

    void goodsTypeList(Map<String, Object> map);
}
