/*
 * Callback that receives the CloudAccountBalanceModel produced by a successful balance request.
 */
package cn.melrirex.presenter.cloud.balance;

import cn.melrirex.model.account.cloud.CloudAccountBalanceModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudAccountBalanceListener extends BaseListener {
    void getData(CloudAccountBalanceModel cloudAccountBalanceModel);
}
