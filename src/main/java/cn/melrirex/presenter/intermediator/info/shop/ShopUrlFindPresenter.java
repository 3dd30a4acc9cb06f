/*
 * Presenter contract with one void method keyed by a shop ID string; it adds nothing else to
 * BasePresenter.
 */
package cn.melrirex.presenter.intermediator.info.shop;

import cn.melrirex.presenter.BasePresenter;

public interface ShopUrlFindPresenter extends BasePresenter {

    /**
     * 店铺地址查询
     *
     * @param shopId
     */
    void shopUrlFind(String shopId);

}
