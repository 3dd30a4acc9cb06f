/*
 * Starts a details request by id and appKey; the result reaches WinDetailsListener.
 */
package cn.melrirex.presenter.function.win.details;

import cn.melrirex.presenter.BasePresenter;

/**
 * 详情接口-业务逻辑层
 */
public interface WinDetailsPresenter extends BasePresenter {

    void winDetails(Integer id, String appKey);
}
