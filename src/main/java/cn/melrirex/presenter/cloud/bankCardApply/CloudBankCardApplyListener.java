/*
 * Callback that receives the CloudBankCardApplyModel returned by a successful card application
 * request.
 */
package cn.melrirex.presenter.cloud.bankCardApply;

import cn.melrirex.model.account.cloud.CloudBankCardApplyModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudBankCardApplyListener extends BaseListener {
    void getData(CloudBankCardApplyModel cloudBankCardApplyModel);
}
