/*
 * Callback that delivers the parsed MemberChannelModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.MemberChannelModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取会员推广渠道
 *
 */

public interface MemberChannelListener extends BaseListener {
    void getData(MemberChannelModel memberChannelModel);
}
