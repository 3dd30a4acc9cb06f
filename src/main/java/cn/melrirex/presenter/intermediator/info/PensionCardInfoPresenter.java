package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 养老卡明细
 */
public interface PensionCardInfoPresenter extends BasePresenter {

    //养老卡明细
    void pensionCardInfo(String cardId);

}
