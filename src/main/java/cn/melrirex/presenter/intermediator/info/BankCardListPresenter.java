package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 我的银行卡
 */
public interface BankCardListPresenter extends BasePresenter {

    //我的银行卡
    void bankCardList(String memberId);

}
