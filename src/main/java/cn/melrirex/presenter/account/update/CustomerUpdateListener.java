/*
 * Callback contract for updates. getData receives each CustomerUpdateModel, alongside the
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.account.update;

import cn.melrirex.model.account.CustomerUpdateModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerUpdateListener extends BaseListener {
    void getData(CustomerUpdateModel customerUpdateModel);
}
