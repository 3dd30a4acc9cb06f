package cn.melrirex.presenter.receiptor.rebate.total;

import cn.melrirex.presenter.BasePresenter;

/**
 * Describe: 我的推广佣金，结构层
 */
public interface MyTotalRebatePresenter extends BasePresenter {
    /**
     * 我的推广佣金实现的接口
     */
    void myTotalRebate(String dateTime);
}
