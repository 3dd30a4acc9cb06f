/*
 * Declares the request that claims a prize, identified by its id.
 */
package cn.melrirex.presenter.function.win.prize.receive;

import cn.melrirex.presenter.BasePresenter;

/**
 * 领取奖品
 */
public interface ReceivePrizePresenter extends BasePresenter {
    void receivePrize(Integer prize_id);
}
