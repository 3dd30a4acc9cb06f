/*
 * Callback contract that receives fee data as a WinPrizeFeeModel, plus BaseListener request
 * callbacks.
 */
package cn.melrirex.presenter.function.win.prize.fee;

import cn.melrirex.model.function.win.WinPrizeFeeModel;
import cn.melrirex.presenter.BaseListener;

public interface WinPrizeFeeListener extends BaseListener {

    void getData(WinPrizeFeeModel model);
}
