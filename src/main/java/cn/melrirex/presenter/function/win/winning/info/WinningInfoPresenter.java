/*
 * Declares the request for the details of one winning record, looked up by its id.
 */
package cn.melrirex.presenter.function.win.winning.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 中奖信息
 */
public interface WinningInfoPresenter extends BasePresenter {
    void winningInfo(Integer win_id);
}
