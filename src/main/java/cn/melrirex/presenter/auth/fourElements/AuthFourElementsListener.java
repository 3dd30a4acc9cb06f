/*
 * Callback for the authFourElements request; getData receives the AuthFourElementsModel when the
 * call succeeds.
 */
package cn.melrirex.presenter.auth.fourElements;

import cn.melrirex.model.account.auth.AuthFourElementsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 四要素认证Presenter回调接口
 */

public interface AuthFourElementsListener extends BaseListener {

    void getData(AuthFourElementsModel object);

}
