/*
 * Callback contract for registration. getData receives each CustomerRegisterModel, alongside the
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.account.register;

import cn.melrirex.model.account.CustomerRegisterModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerRegisterListener extends BaseListener {
    void getData(CustomerRegisterModel customerRegisterModel);
}
