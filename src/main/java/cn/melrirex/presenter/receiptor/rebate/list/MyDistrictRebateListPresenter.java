/*
 * Entry point a view calls to request a district's rebate list.
 */
package cn.melrirex.presenter.receiptor.rebate.list;

import cn.melrirex.presenter.BasePresenter;

public interface MyDistrictRebateListPresenter extends BasePresenter {
        void myDistrictRebateList(String districtId);
}
