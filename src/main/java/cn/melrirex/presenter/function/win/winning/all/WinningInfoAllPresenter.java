/*
 * Declares the request for winning records, filtered by a type string.
 */
package cn.melrirex.presenter.function.win.winning.all;

import cn.melrirex.presenter.BasePresenter;

/**
 * 中奖信息
 */
public interface WinningInfoAllPresenter extends BasePresenter {
    void winningInfoAll(String type);
}
