/*
 * Presenter contract with one void method taking the real-name application fields as a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MemberRealApplyPresenter extends BasePresenter {

    /**
     * 实名认证申请
     *
     * @param params
     */
    void memberRealApply(Map<String, Object> params);
}
