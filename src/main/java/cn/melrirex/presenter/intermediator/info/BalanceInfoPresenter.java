package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 我的余额
 */
public interface BalanceInfoPresenter extends BasePresenter {

    //我的余额
    void balanceInfo(String memberId);

}
