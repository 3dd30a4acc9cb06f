/*
 * Contract that JdDelAddressImple fulfils, taking the id of the address to delete.
 */
package cn.melrirex.presenter.jd.address.del;

import cn.melrirex.presenter.BasePresenter;

/**
 * 删除用户地址
 */

public interface JdDelAddressPresenter extends BasePresenter {
    void jdDelAddress(String id);
}
