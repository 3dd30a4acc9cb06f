/*
 * Callback contract delivering a WinMerInfoModel, plus BaseListener request callbacks.
 */
package cn.melrirex.presenter.function.win.merinfo;

import cn.melrirex.model.function.win.WinMerInfoModel;
import cn.melrirex.presenter.BaseListener;

public interface WinMerInfoListener extends BaseListener {

    void getData(WinMerInfoModel model);
}
