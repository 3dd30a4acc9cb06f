/*
 * Entry point for a second-level address request by address id and parent id.
 */
package cn.melrirex.presenter.jd.address.second;

import cn.melrirex.presenter.BasePresenter;

public interface JdSecondAddressPresenter extends BasePresenter {

    void jdSecondAddress(String addressId, String parentId);
}
