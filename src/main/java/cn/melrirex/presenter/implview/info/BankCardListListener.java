/*
 * Callback that delivers the parsed BankCardListModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.BankCardListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 个人信息--》银行卡列表
 *
 */

public interface BankCardListListener extends BaseListener {
    void getData(BankCardListModel bankCardListModel);
}
