package cn.melrirex.presenter.receiptor.rebate.total;

import cn.melrirex.model.receiptor.MyTotalRebateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Describe: 我的推广佣金，返回的接口
 */
public interface MyTotalRebateListener  extends BaseListener {
    /**
     * 返回值的实体类
     * @param myTotalRebateModel
     */
    void getData(MyTotalRebateModel myTotalRebateModel);
}
