package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 流水记录
 */
public interface WalletRecordPresenter extends BasePresenter {

    //流水记录
    void walletRecord(final int page, final int limit, Map<String, Object> params);

}
