/*
 * Contract that JdFirstAddressImple fulfils, starting a request for one regionId.
 */
package cn.melrirex.presenter.jd.address.first;

import cn.melrirex.presenter.BasePresenter;

/**
 * 获取省/直辖市
 */

public interface JdFirstAddressPresenter extends BasePresenter {
    void jdFirstAddress(String regionId);
}
