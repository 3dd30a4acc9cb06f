/*
 * Receives the JdFourthAddressModel from JdFourthAddressImple on the main thread, right after
 * onRequestFinish has been called.
 */
package cn.melrirex.presenter.jd.address.fourth;

import cn.melrirex.model.jd.address.JdFourthAddressModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取乡镇/街道
 */

public interface JdFourthAddressListener extends BaseListener{
    void getData(JdFourthAddressModel model);
}
