/*
 * Receives the looked-up customer model through getData, while start, finish and error callbacks
 * come from BaseListener.
 */
package cn.melrirex.presenter.account.findCustomerInfoByPhone;

import cn.melrirex.model.account.FindCustomerInfoByPhoneModel;
import cn.melrirex.presenter.BaseListener;

public interface FindCustomerInfoByPhoneListener extends BaseListener {
    void getData(FindCustomerInfoByPhoneModel model);
}
