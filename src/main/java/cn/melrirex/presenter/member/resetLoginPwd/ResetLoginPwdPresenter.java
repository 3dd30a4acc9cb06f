/*
 * Contract for starting a login password reset from a map of parameters.
 */
package cn.melrirex.presenter.member.resetLoginPwd;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface ResetLoginPwdPresenter extends BasePresenter {
    void resetLoginPwd(Map<String, Object> map);
}
