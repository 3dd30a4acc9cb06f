/*
 * Callback interface that extends BaseListener and receives a BindPhoneYSTModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.BindPhoneYSTModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 绑定手机号(YST)
 */

public interface BindPhoneYSTListener extends BaseListener {
    void getData(BindPhoneYSTModel bindPhoneYSTModel);
}
