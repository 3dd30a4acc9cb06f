/*
 * Contract for starting a login password change from a map of parameters.
 */
package cn.melrirex.presenter.member.updateLoginPwd;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface UpdateLoginPwdPresenter extends BasePresenter {
    void updateLoginPwd(Map<String, Object> map);
}
