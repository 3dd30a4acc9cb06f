/*
 * Contract the view calls to submit a deposit with a parameter map.
 */
package cn.melrirex.presenter.cloud.deposit;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface YstDepositPresenter extends BasePresenter {

    void ystDeposit(Map<String, Object> map);

}
