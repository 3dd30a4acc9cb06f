/*
 * Presenter contract taking two strings, address ID first and member ID second, so swapping them
 * still compiles.
 */
package cn.melrirex.presenter.intermediator.manager.address;

import cn.melrirex.presenter.BasePresenter;

public interface AddressDefaultPresenter extends BasePresenter {

    /**
     * 设置默认地址
     *
     * @param addressId
     * @param memberId
     */
    void addressDefault(String addressId, String memberId);

}
