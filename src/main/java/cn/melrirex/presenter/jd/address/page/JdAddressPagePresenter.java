/*
 * Starts a paged address request given a page index, a page size and a region string.
 */
package cn.melrirex.presenter.jd.address.page;

import cn.melrirex.presenter.BasePresenter;

public interface JdAddressPagePresenter extends BasePresenter {

    void jdAddressPage(Integer pageIndex, Integer pageSize, String region);
}
