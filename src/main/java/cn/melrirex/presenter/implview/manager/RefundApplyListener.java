/*
 * Callback interface whose getData hands its implementer a RefundApplyModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.RefundApplyModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 退款申请
 */

public interface RefundApplyListener extends BaseListener {
    void getData(RefundApplyModel refundApplyModel);
}
