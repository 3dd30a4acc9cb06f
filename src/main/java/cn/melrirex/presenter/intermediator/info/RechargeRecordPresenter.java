package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 充值记录
 */
public interface RechargeRecordPresenter extends BasePresenter {

    //充值记录
    void rechargeRecord(Map<String, Object> params);

}
