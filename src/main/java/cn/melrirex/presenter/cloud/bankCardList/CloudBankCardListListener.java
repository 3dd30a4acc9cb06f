/*
 * Callback that receives the CloudBankCardListModel returned by a successful bank card list
 * request.
 */
package cn.melrirex.presenter.cloud.bankCardList;

import cn.melrirex.model.account.cloud.CloudBankCardListModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudBankCardListListener extends BaseListener {
    void getData(CloudBankCardListModel cloudBankCardListModel);
}
