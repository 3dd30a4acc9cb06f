/*
 * Entry point a view calls to request balance recharge records with header and body maps.
 */
package cn.melrirex.presenter.balance.rechargeRecord;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 余额充值记录接口调用
 */

public interface BalanceRechargeRecordPresenter extends BasePresenter {

    void balanceRechargeRecord(Map<String, Object> header, Map<String, Object> params);
}
