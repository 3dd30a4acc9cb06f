/*
 * Receives the list of winning records on the main thread, after the request has been marked
 * finished.
 */
package cn.melrirex.presenter.function.win.winning.all;

import cn.melrirex.model.function.win.WinningInfoAllModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 中奖信息
 */
public interface WinningInfoAllListener extends BaseListener {

        void getData(WinningInfoAllModel result);

}
