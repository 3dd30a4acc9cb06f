/*
 * Contract for requesting pension recharge records with a map of query parameters.
 */
package cn.melrirex.presenter.pension.rechargeRecord;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface PensionRechargeRecordPresenter extends BasePresenter {
    void pensionRechargeRecord(Map<String,Object> paramsMap);
}
