/*
 * Presenter contract where callers pass the application fields in a String-to-Object map, with the
 * keys left to implementations.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface AuthApplyAutoPresenter extends BasePresenter {

    /**
     * 认证申请
     *
     * @param params
     */
    void authApplyAuto(Map<String, Object> params);
}
