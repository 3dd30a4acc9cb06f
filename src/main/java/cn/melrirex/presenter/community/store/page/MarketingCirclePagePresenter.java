/*
 * Declares the page request, which takes a page number, a page size and a parameter map.
 */
package cn.melrirex.presenter.community.store.page;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MarketingCirclePagePresenter extends BasePresenter {
    void marketingCirclePage(Integer pageNo,Integer pageSize,Map<String, Object> map);
}
