/*
 * Callback interface that extends BaseListener and receives an AuthApplyAutoModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.AuthApplyAutoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 认证申请
 */

public interface AuthApplyAutoListener extends BaseListener {
    void getData(AuthApplyAutoModel authApplyAutoModel);
}
