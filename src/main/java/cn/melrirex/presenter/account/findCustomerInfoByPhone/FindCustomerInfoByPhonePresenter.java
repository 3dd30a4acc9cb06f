/*
 * Starts a customer lookup by phone from a map of request parameters.
 */
package cn.melrirex.presenter.account.findCustomerInfoByPhone;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface FindCustomerInfoByPhonePresenter extends BasePresenter {
    void findCustomerInfoByPhone(Map<String, Object> parameters);
}
