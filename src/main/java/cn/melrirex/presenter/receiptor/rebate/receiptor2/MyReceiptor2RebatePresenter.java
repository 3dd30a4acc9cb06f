package cn.melrirex.presenter.receiptor.rebate.receiptor2;

import cn.melrirex.presenter.BasePresenter;

/**
 * Describe: 直推人的分润，结构层
 */
public interface MyReceiptor2RebatePresenter extends BasePresenter {
    /**
     * 直推人的分润实现的接口
     */
    void myReceiptor2Rebate(String dateTime);
}
