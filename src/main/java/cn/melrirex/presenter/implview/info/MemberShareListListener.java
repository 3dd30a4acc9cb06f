/*
 * Callback that passes the parsed MemberShareListModel result on to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.MemberShareListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取会员分享列表
 *
 */

public interface MemberShareListListener extends BaseListener {
    void getData(MemberShareListModel memberShareListModel);
}
