/*
 * Callback interface whose getData receives the CommonManagerModel type, which other listeners in
 * this package also share.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 实名认证申请
 */

public interface MemberRealApplyListener extends BaseListener {
    void getData(CommonManagerModel commonManagerModel);
}
