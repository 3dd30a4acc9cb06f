/*
 * Callback interface that extends BaseListener and receives the CommonManagerTransModel type
 * through its single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.CommonManagerTransModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 极速到账版获取验证码
 */

public interface SpeedSMSCodeListener extends BaseListener {
    void getData(CommonManagerTransModel commonManagerTransModel);
}
