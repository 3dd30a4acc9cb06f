/*
 * Presenter contract whose method takes a String-to-String map, unlike most sibling contracts that
 * use Object values.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface UpgradePresenter extends BasePresenter {

    /**
     * 版本更新
     *
     * @param params
     */
    void upgrade(Map<String, String> params);
}
