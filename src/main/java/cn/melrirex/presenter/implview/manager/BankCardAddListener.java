/*
 * Callback interface that extends BaseListener and receives a BankCardAddModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.manager.BankCardAddModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 添加银行卡
 */

public interface BankCardAddListener extends BaseListener {
    void getData(BankCardAddModel bankCardAddModel);
}
