/*
 * Presenter contract for requesting the store level list with a string parameter.
 */
package cn.melrirex.presenter.vip.levelList;

import cn.melrirex.presenter.BasePresenter;

/**
 * 获取店铺等级列表
 *
 */

public interface LevelListPresenter extends BasePresenter {
    void levelList(String params);
}
