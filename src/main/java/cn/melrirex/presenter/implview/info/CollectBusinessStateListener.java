/*
 * Callback that passes the parsed CollectBusinessStateModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.CollectBusinessStateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 收藏商家的接口回调
 *
 */

public interface CollectBusinessStateListener extends BaseListener {
    void getData(CollectBusinessStateModel collectBusinessStateModel);
}
