/*
 * Presenter contract for buying a card from a map of request options.
 */
package cn.melrirex.presenter.pension.buyCard;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface PensionCardBuyPresenter extends BasePresenter {
    void pensionCardBuy(Map<String, Object> options);
}
