/*
 * Receives the GetTokenCustomerModel through getData, with start, finish and error callbacks
 * inherited from BaseListener.
 */
package cn.melrirex.presenter.account.getTokenCustomer;

import cn.melrirex.model.account.GetTokenCustomerModel;
import cn.melrirex.presenter.BaseListener;

public interface GetTokenCustomerListener extends BaseListener {
    void getData(GetTokenCustomerModel model);
}
