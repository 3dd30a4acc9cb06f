/*
 * Contract whose shopInfoNew requests one shop's information by its ID.
 */
package cn.melrirex.presenter.shop.infonew;

import cn.melrirex.presenter.BasePresenter;

public interface ShopInfoNewPresenter extends BasePresenter {
    void shopInfoNew(String shopId);
}
