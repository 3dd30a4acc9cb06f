/*
 * Callback that delivers the parsed BalanceInfoModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.BalanceInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 个人信息---》账户余额
 *
 */

public interface BalanceInfoListener extends BaseListener {
    void getData(BalanceInfoModel balanceInfoModel);
}
