/*
 * Receives the JdFirstAddressModel from JdFirstAddressImple on the main thread, right after
 * onRequestFinish has been called.
 */
package cn.melrirex.presenter.jd.address.first;

import cn.melrirex.model.jd.address.JdFirstAddressModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取省/直辖市
 */

public interface JdFirstAddressListener extends BaseListener{
    void getData(JdFirstAddressModel model);
}
