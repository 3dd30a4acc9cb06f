/*
 * Callback interface that extends BaseListener and receives a CollectBusinessAddModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.CollectBusinessAddModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 添加收藏店铺
 */

public interface CollectBusinessAddListener extends BaseListener {
    void getData(CollectBusinessAddModel collectBusinessAddModel);
}
