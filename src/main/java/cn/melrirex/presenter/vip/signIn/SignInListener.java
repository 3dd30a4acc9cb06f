/*
 * Callback contract that receives the sign-in reply on success.
 */
package cn.melrirex.presenter.vip.signIn;

import cn.melrirex.model.vip.SignInModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 签到
 *
 */

public interface SignInListener extends BaseListener {
    void getData(SignInModel model);
}
