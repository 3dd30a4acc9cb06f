/*
 * Callback for the details request: getData gets the WinDetailsModel on the main thread, after
 * onRequestFinish.
 */
package cn.melrirex.presenter.function.win.details;

import cn.melrirex.model.function.win.WinDetailsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 详情接口-回调
 */
public interface WinDetailsListener extends BaseListener {

    void getData(WinDetailsModel winDetailsModel);
}
