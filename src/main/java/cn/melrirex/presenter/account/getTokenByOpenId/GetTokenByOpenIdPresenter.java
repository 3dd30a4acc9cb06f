/*
 * Starts the token lookup for one openId string rather than for a parameter map.
 */
package cn.melrirex.presenter.account.getTokenByOpenId;

import cn.melrirex.presenter.BasePresenter;

public interface GetTokenByOpenIdPresenter extends BasePresenter {
    void getTokenByOpenId(String openId);
}
