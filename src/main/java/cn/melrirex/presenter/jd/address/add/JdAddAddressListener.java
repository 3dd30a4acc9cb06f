/*
 * Receives the add-address response from JdAddAddressImple on the main thread, right after
 * onRequestFinish.
 */
package cn.melrirex.presenter.jd.address.add;

import cn.melrirex.model.jd.address.JdAddAddressModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 添加用户地址
 */

public interface JdAddAddressListener extends BaseListener{
    void getData(JdAddAddressModel model);
}
