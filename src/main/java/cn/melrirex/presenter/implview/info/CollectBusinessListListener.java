/*
 * Callback that passes the parsed CollectBusinessListModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.CollectBusinessListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 收藏商家的接口回调
 *
 */

public interface CollectBusinessListListener extends BaseListener {
    void getData(CollectBusinessListModel collectBusinessListModel);
}
