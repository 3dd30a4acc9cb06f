/*
 * Callback contract that receives the level configuration model on success.
 */
package cn.melrirex.presenter.vip.levelConfig;

import cn.melrirex.model.vip.LevelConfigModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取等级配置
 *
 */

public interface LevelConfigListener extends BaseListener {
    void getData(LevelConfigModel model);
}
