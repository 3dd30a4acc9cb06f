/*
 * Callback receiving the confirm-deposit response as a CloudConfirmDepositModel through getData,
 * in addition to the BaseListener callbacks.
 */
package cn.melrirex.presenter.cloud.ystConfirmDepositModel;

import cn.melrirex.model.account.cloud.CloudConfirmDepositModel;
import cn.melrirex.presenter.BaseListener;

public interface YstConfirmDepositListener extends BaseListener {
    void getData(CloudConfirmDepositModel ystConfirmDepositModel);
}
