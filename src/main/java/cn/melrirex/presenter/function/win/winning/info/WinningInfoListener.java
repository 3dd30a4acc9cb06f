/*
 * Receives one winning record's details on the main thread, right after the finish callback.
 */
package cn.melrirex.presenter.function.win.winning.info;

import cn.melrirex.model.function.win.WinningInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 中奖信息
 */
public interface WinningInfoListener extends BaseListener {

        void getData(WinningInfoModel result);

}
