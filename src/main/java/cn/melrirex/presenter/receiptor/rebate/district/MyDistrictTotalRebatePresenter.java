/*
 * Entry point a view calls to request a district's total rebate.
 */
package cn.melrirex.presenter.receiptor.rebate.district;

import cn.melrirex.presenter.BasePresenter;

public interface MyDistrictTotalRebatePresenter extends BasePresenter {
    void myDistrictTotalRebate(String districtId);
}
