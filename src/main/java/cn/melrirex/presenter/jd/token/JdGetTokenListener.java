/*
 * Receives the JdGetTokenModel from a successful token request, alongside the BaseListener
 * callbacks.
 */
package cn.melrirex.presenter.jd.token;

import cn.melrirex.model.jd.JdGetTokenModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取京东token
 */

public interface JdGetTokenListener extends BaseListener {

    void getData(JdGetTokenModel data);

}
