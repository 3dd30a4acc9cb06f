/*
 * Presenter contract with one void method that needs only the address ID string.
 */
package cn.melrirex.presenter.intermediator.manager.address;

import cn.melrirex.presenter.BasePresenter;

public interface AddressDeletePresenter extends BasePresenter {

    /**
     * 删除地址
     *
     * @param addressId
     */
    void addressDelete(String addressId);

}
