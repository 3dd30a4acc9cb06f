/*
 * Callback contract for the quit request. getData receives each CustomerQuiteModel, alongside the
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.account.logOut;

import cn.melrirex.model.account.CustomerQuiteModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerQuiteListener extends BaseListener {
    void getData(CustomerQuiteModel customerQuiteModel);
}
