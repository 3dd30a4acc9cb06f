/*
 * Presenter contract for fetching the level configuration of a user.
 */
package cn.melrirex.presenter.vip.levelConfig;

import cn.melrirex.presenter.BasePresenter;

public interface LevelConfigPresenter extends BasePresenter {
    /**
     * 获取等级配置
     */
    void levelConfig( String userId);
}
