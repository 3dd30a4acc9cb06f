/*
 * Presenter contract whose only method takes its request fields as a String-to-Object map and
 * returns nothing.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface AuthApplyPresenter extends BasePresenter {

    /**
     * 认证申请
     *
     * @param params
     */
    void authApply(Map<String, Object> params);
}
