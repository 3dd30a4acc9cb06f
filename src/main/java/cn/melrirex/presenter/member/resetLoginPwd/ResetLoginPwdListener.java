/*
 * Gets the ResetLoginPwdModel on success; the other callbacks are inherited from BaseListener.
 */
package cn.melrirex.presenter.member.resetLoginPwd;

import cn.melrirex.model.account.member.ResetLoginPwdModel;
import cn.melrirex.presenter.BaseListener;

public interface ResetLoginPwdListener extends BaseListener {
    void getData(ResetLoginPwdModel model);
}
