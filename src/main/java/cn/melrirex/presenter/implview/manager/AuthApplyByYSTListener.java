/*
 * Callback interface that extends BaseListener and receives an AuthApplyByYSTModel through
 * getData, its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.AuthApplyByYSTModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 认证申请(YST)
 */

public interface AuthApplyByYSTListener extends BaseListener {
    void getData(AuthApplyByYSTModel authApplyByYSTModel);
}
