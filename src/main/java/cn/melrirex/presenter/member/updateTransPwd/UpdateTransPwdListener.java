/*
 * Gets the UpdateTransPwdModel on success; start, finish and error callbacks are inherited from
 * BaseListener.
 */
package cn.melrirex.presenter.member.updateTransPwd;

import cn.melrirex.model.account.member.UpdateTransPwdModel;
import cn.melrirex.presenter.BaseListener;

public interface UpdateTransPwdListener extends BaseListener {
    void getData(UpdateTransPwdModel model);
}
