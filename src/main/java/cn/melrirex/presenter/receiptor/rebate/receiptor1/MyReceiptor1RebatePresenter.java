/*
 * Entry point a view calls to request the receiptor1 rebate for a stage.
 */
package cn.melrirex.presenter.receiptor.rebate.receiptor1;

import cn.melrirex.presenter.BasePresenter;

public interface MyReceiptor1RebatePresenter extends BasePresenter {
    void myReceiptor1Rebate(String stageId);
}
