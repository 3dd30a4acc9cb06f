/*
 * Callback contract for login. getData receives each CustomerLoginModel, alongside the
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.account.login;

import cn.melrirex.model.account.CustomerLoginModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerLoginListener extends BaseListener {
    void getData(CustomerLoginModel customerLoginModel);
}
