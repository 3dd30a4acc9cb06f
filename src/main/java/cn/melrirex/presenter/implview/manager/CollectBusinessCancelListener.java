/*
 * Callback interface that extends BaseListener and receives a CollectBusinessCancelModel through
 * its single added method, getData.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.CollectBusinessCancelModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 取消收藏店铺
 */

public interface CollectBusinessCancelListener extends BaseListener {
    void getData(CollectBusinessCancelModel collectBusinessCancelModel);
}
