/*
 * Contract for starting a pension recharge from a map of request parameters.
 */
package cn.melrirex.presenter.pension.recharge;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface PensionRechargePresenter extends BasePresenter {
    void pensionRecharge(Map<String,Object> paramsMap);
}
