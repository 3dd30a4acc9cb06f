/*
 * Callback contract that receives the reply to an award claim.
 */
package cn.melrirex.presenter.vip.receiveAward;

import cn.melrirex.model.vip.ReceiveAwardModel;
import cn.melrirex.presenter.BaseListener;

public interface ReceiveAwardListener extends BaseListener {
    void getData(ReceiveAwardModel model);
}
