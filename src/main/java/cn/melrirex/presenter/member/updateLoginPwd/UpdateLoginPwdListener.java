/*
 * Receives the UpdateLoginPwdModel on success; start, finish and error callbacks come from
 * BaseListener.
 */
package cn.melrirex.presenter.member.updateLoginPwd;

import cn.melrirex.model.account.member.UpdateLoginPwdModel;
import cn.melrirex.presenter.BaseListener;

public interface UpdateLoginPwdListener extends BaseListener {
    void getData(UpdateLoginPwdModel model);
}
