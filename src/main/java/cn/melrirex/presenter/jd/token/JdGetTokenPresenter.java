/*
 * Contract for starting a JD token request that needs no arguments.
 */
package cn.melrirex.presenter.jd.token;

import cn.melrirex.presenter.BasePresenter;

/**
 * 获取京东token
 */

public interface JdGetTokenPresenter extends BasePresenter {

    void jdGetToken();
}
