package cn.melrirex.presenter.receiptor.rebate.receiptor2;

import cn.melrirex.model.receiptor.MyReceiptor2RebateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Describe: 直推人的分润，返回值的接口
 */
public interface MyReceiptor2RebateListener  extends BaseListener {

    /**
     * 返回直推人的分润，返回值的实体类
     * @param myReceiptor2RebateModel
     */
    void getData(MyReceiptor2RebateModel myReceiptor2RebateModel);
}
