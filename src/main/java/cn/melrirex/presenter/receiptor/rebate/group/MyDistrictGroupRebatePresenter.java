/*
 * Entry point a view calls to request group rebates with a map of request parameters.
 */
package cn.melrirex.presenter.receiptor.rebate.group;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MyDistrictGroupRebatePresenter extends BasePresenter {
    void myDistrictGroupRebate(Map<String, Object> map);
}
