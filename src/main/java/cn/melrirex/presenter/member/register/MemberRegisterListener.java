/*
 * Receives the MemberRegisterModel on success; start, finish and error callbacks come from
 * BaseListener.
 */
package cn.melrirex.presenter.member.register;

import cn.melrirex.model.account.member.MemberRegisterModel;
import cn.melrirex.presenter.BaseListener;

public interface MemberRegisterListener extends BaseListener {
    void getData(MemberRegisterModel model);
}
