/*
 * Contract for requesting the list of cloud bank cards with a parameter map.
 */
package cn.melrirex.presenter.cloud.bankCardList;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudBankCardListPresenter extends BasePresenter {
    void cloudBankCardList(Map<String, Object> map);
}
