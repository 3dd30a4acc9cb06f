/*
 * Contract for requesting a goods list by merId and type.
 */
package cn.melrirex.presenter.function.win.goods.list;

import cn.melrirex.presenter.BasePresenter;

public interface WinGoodsListPresenter extends BasePresenter {

    void winGoodsList(Integer merId, String type);
}
