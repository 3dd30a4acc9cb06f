/*
 * Declares the paged integral record request with page, page size and filters.
 */
package cn.melrirex.presenter.integral.record;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface IntegralListPresenter extends BasePresenter {
    void integralList(int page, int pageSize, Map<String, Object> parameters);
}
