/*
 * Callback contract for the deposit presenter, which receives the deposit response model on
 * success.
 */
package cn.melrirex.presenter.cloud.deposit;

import cn.melrirex.model.account.cloud.CloudDepositModel;
import cn.melrirex.presenter.BaseListener;

public interface YstDepositListener extends BaseListener {

    void getData(CloudDepositModel cloudDepositModel);

}
