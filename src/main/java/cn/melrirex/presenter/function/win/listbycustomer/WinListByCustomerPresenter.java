/*
 * Contract for requesting win records by customer id and phone number.
 */
package cn.melrirex.presenter.function.win.listbycustomer;

import cn.melrirex.presenter.BasePresenter;

public interface WinListByCustomerPresenter extends BasePresenter {

    void winListByCustomer(String customerId, String phone);
}
