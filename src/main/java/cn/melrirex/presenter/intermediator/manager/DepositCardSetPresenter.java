/*
 * Presenter contract with one void method that takes its card settings in a String-to-Object map;
 * no keys are fixed here.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface DepositCardSetPresenter extends BasePresenter {

    /**
     * 设置储蓄卡
     *
     * @param params
     */
    void depositCardSetManager(Map<String, Object> params);
}
