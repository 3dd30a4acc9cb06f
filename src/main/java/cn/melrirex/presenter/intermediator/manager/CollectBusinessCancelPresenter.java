/*
 * Presenter contract with the same shape as the add contract: one void method receiving a
 * String-to-Object parameter map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CollectBusinessCancelPresenter extends BasePresenter {

    /**
     * 取消收藏
     *
     * @param params
     */
    void collectCancel(Map<String, Object> params);

}
