/*
 * Entry point that starts an address-detail request for one address id.
 */
package cn.melrirex.presenter.jd.address.info;

import cn.melrirex.presenter.BasePresenter;

public interface JdAddressInfoPresenter extends BasePresenter {

    void jdAddressInfo(String addressId);
}
