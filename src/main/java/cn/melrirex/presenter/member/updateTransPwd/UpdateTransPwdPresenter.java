/*
 * Contract for starting a transaction password change from a map of parameters.
 */
package cn.melrirex.presenter.member.updateTransPwd;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface UpdateTransPwdPresenter extends BasePresenter {
    void updateTransPwd(Map<String, Object> map);
}
