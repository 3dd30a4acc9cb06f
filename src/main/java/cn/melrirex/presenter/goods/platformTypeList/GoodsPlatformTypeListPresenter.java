/*
 * Contract for requesting the goods platform type list with a map of parameters.
 */
package cn.melrirex.presenter.goods.platformTypeList;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface GoodsPlatformTypeListPresenter extends BasePresenter {
    void goodsPlatformTypeList(Map<String, Object> map);
}
