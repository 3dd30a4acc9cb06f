/*
 * Contract for submitting a cloud bank card application from a parameter map.
 */
package cn.melrirex.presenter.cloud.bankCardApply;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudBankCardApplyPresenter extends BasePresenter {
    void cloudBankCardApply(Map<String, Object> map);
}
