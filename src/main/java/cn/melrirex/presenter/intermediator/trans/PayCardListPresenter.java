/*
 * Declares payCardList, which takes two plain string arguments instead of a parameter map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

/**
 * 我的支付银行卡
 */

public interface PayCardListPresenter extends BasePresenter{
    void payCardList(String useId, String bankIds);
}
