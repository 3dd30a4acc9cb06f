/*
 * Callback that passes the parsed PensionReceiveInfoModel result on to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.PensionReceiveInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取养老卡领取信息
 *
 */

public interface PensionReceiveInfoListener extends BaseListener {
    void getData(PensionReceiveInfoModel pensionReceiveInfoModel);
}
