/*
 * Callback that receives the CloudBankCardBindModel returned by a successful card binding request.
 */
package cn.melrirex.presenter.cloud.bankCardBind;

import cn.melrirex.model.account.cloud.CloudBankCardBindModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudBankCardBindListener extends BaseListener {
    void getData(CloudBankCardBindModel cloudBankCardBindModel);
}
