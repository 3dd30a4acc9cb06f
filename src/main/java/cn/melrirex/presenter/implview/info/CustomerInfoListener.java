/*
 * Callback that delivers the parsed CustomerInfoModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.CustomerInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取客服信息回调
 *
 */

public interface CustomerInfoListener extends BaseListener {
    void getData(CustomerInfoModel customerInfoModel);
}
