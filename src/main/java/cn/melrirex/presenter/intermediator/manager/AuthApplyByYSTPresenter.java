/*
 * Presenter contract with one void method taking a String-to-Object map; its shape matches
 * AuthApplyPresenter apart from the method name.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface AuthApplyByYSTPresenter extends BasePresenter {

    /**
     * 认证申请
     *
     * @param params
     */
    void authApplyByYST(Map<String, Object> params);
}
