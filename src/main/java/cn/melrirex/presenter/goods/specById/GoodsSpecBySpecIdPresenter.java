/*
 * Contract for requesting one goods specification by its Long spec id.
 */
package cn.melrirex.presenter.goods.specById;

import cn.melrirex.presenter.BasePresenter;

public interface GoodsSpecBySpecIdPresenter extends BasePresenter {
    void goodsSpec(Long specId);
}
