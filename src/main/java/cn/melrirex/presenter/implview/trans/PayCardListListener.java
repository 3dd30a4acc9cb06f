/*
 * Callback interface that extends BaseListener and receives a PayCardListModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.PayCardListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 我的支付银行卡
 */

public interface PayCardListListener extends BaseListener {
    void getData(PayCardListModel payCardListModel);
}
