/*
 * Receives the delete-address response from JdDelAddressImple on the main thread, after
 * onRequestFinish.
 */
package cn.melrirex.presenter.jd.address.del;

import cn.melrirex.model.jd.address.JdDelAddressModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 删除用户地址
 */

public interface JdDelAddressListener extends BaseListener{
    void getData(JdDelAddressModel model);
}
