/*
 * Contract for submitting a pension exchange.
 */
package cn.melrirex.presenter.pension.exchange;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @description 斗斗兑换
 */

public interface PensionExchangePresenter extends BasePresenter {

    /**
     * Results and errors arrive through PensionExchangeListener.
     */
    void pensionExchange(Map<String, Object> params);
}
