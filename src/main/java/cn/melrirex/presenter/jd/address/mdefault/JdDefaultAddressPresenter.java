/*
 * Entry point that starts a default-address request for a district and town.
 */
package cn.melrirex.presenter.jd.address.mdefault;

import cn.melrirex.presenter.BasePresenter;

public interface JdDefaultAddressPresenter extends BasePresenter {

    void jdDefaultAddress(String districtId, String townId);
}
