/*
 * Callback interface whose getData hands its implementer a ConfirmPayModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.ConfirmPayModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 确认支付
 */

public interface ConfirmPayListener extends BaseListener {
    void getData(ConfirmPayModel confirmPayModel);
}
