/*
 * Entry point for checking an address by province id and city id.
 */
package cn.melrirex.presenter.jd.address.isexist;

import cn.melrirex.presenter.BasePresenter;

public interface JdAddressIsExistPresenter extends BasePresenter {

    void jdAddressIsExist(String provinceId, String cityId);
}
