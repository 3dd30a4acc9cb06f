/*
 * Declares the request that creates a payment order for a prize from a map of parameters.
 */
package cn.melrirex.presenter.function.win.prize.payorder;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 支付
 */
public interface WinCreatePrizePayOrderPresenter extends BasePresenter {
    void winCreatePrizePayOrder(Map<String,Object> map);
}
