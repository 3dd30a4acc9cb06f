/*
 * Contract that JdFourthAddressImple fulfils, taking a regionId and an addressId for one request.
 */
package cn.melrirex.presenter.jd.address.fourth;

import cn.melrirex.presenter.BasePresenter;

/**
 * 获取乡镇/街道
 */

public interface JdFourthAddressPresenter extends BasePresenter {
    void jdFourthAddress(String regionId, String addressId);
}
