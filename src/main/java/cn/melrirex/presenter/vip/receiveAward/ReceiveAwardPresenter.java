/*
 * Presenter contract for claiming the award of a level for a user.
 */
package cn.melrirex.presenter.vip.receiveAward;

import cn.melrirex.presenter.BasePresenter;

public interface ReceiveAwardPresenter extends BasePresenter {
    void receiveAward(String userId,String levelId);
}
