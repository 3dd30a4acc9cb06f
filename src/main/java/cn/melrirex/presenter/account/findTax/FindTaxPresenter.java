/*
 * Starts a tax lookup using request parameters that the caller supplies in a map.
 */
package cn.melrirex.presenter.account.findTax;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface FindTaxPresenter extends BasePresenter {
    void findTax(Map<String, Object> parameters);
}
