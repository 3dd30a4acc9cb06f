/*
 * Declares the single list request, which takes a page number, a page size and a parameter map.
 */
package cn.melrirex.presenter.community.store.list;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MarketingCircleListPresenter extends BasePresenter {
    void marketingCircleList(Integer pageNo,Integer pageSize,Map<String, Object> map);
}
