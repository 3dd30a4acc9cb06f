/*
 * Contract that JdAddAddressImple fulfils, with one call taking a JdAddAddressVo that starts the
 * request.
 */
package cn.melrirex.presenter.jd.address.add;

import cn.melrirex.model.jd.address.JdAddAddressVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 添加用户地址
 */

public interface JdAddAddressPresenter extends BasePresenter {
    void jdAddAddress(JdAddAddressVo vo);
}
