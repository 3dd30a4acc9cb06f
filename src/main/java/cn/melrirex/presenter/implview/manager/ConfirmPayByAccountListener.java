/*
 * Callback interface that extends BaseListener and receives a ConfirmPayByAccountModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.ConfirmPayByAccountModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 账户支付确认
 */

public interface ConfirmPayByAccountListener extends BaseListener {
    void getData(ConfirmPayByAccountModel confirmPayByAccountModel);
}
