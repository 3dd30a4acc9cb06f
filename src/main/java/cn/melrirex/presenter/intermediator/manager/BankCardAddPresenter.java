/*
 * Presenter contract whose one void method takes the card details in a String-to-Object map; no
 * keys are fixed here.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface BankCardAddPresenter extends BasePresenter {

    /**
     * 添加银行卡
     *
     * @param params
     */
    void bankCardAddManager(Map<String, Object> params);
}
