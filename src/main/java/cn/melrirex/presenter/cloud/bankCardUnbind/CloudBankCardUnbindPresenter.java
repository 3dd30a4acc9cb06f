/*
 * Contract the view calls to start a bank card unbind request.
 */
package cn.melrirex.presenter.cloud.bankCardUnbind;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudBankCardUnbindPresenter extends BasePresenter {

    void cloudBankCardUnbind(Map<String, Object> map);

}
