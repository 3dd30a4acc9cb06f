/*
 * Callback contract for the bank card unbind presenter, which receives the response model after a
 * successful request.
 */
package cn.melrirex.presenter.cloud.bankCardUnbind;

import cn.melrirex.model.account.cloud.CloudBankCardUnbindModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudBankCardUnbindListener extends BaseListener {

    void getData(CloudBankCardUnbindModel cloudBankCardUnbindModel);

}
