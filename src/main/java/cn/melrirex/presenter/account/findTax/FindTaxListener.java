/*
 * Delivers the FindTaxModel through getData, alongside BaseListener's request and error callbacks.
 */
package cn.melrirex.presenter.account.findTax;

import cn.melrirex.model.account.FindTaxModel;
import cn.melrirex.presenter.BaseListener;

public interface FindTaxListener extends BaseListener {
    void getData(FindTaxModel model);
}
