package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 返利记录
 */
public interface WalletRebateRecordPresenter extends BasePresenter {

    //返利记录
    void walletRebateRecord(Map<String, Object> params);

}
