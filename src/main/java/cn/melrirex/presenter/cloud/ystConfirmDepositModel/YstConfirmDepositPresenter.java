/*
 * Contract for starting a confirm-deposit request from a string-keyed parameter map.
 */
package cn.melrirex.presenter.cloud.ystConfirmDepositModel;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface YstConfirmDepositPresenter extends BasePresenter {
    void ystConfirmDeposit(Map<String, Object> parma);
}
