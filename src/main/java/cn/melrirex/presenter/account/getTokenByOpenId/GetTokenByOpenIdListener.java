/*
 * Receives the GetTokenByOpenIdModel through getData, while request progress and errors arrive
 * through BaseListener callbacks.
 */
package cn.melrirex.presenter.account.getTokenByOpenId;

import cn.melrirex.model.account.GetTokenByOpenIdModel;
import cn.melrirex.presenter.BaseListener;

public interface GetTokenByOpenIdListener extends BaseListener {
    void getData(GetTokenByOpenIdModel model);
}
