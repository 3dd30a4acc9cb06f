/*
 * Contract for requesting doudou details by id.
 */
package cn.melrirex.presenter.pension.doudou.details;

import cn.melrirex.presenter.BasePresenter;

/**
 * @description 斗斗
 */

public interface DoudouDetailsPresenter extends BasePresenter {

    /**
     * Results arrive through DoudouDetailsListener.
     */
    void doudouDetails(String id);
}
