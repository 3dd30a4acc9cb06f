/*
 * Callback that delivers the parsed MemberInfoModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.MemberInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 个人信息--》会员信息
 *
 */

public interface MemberInfoListener extends BaseListener {
    void getData(MemberInfoModel memberInfoModel);
}
