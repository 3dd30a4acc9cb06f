/*
 * Callback contract that receives the store's level list after a successful request.
 */
package cn.melrirex.presenter.vip.levelList;

import cn.melrirex.model.vip.LevelListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取店铺等级列表
 *
 */

public interface LevelListListener extends BaseListener {
    void getData(LevelListModel model);
}
