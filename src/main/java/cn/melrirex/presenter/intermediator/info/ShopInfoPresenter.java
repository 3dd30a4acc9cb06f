package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 店铺信息
 */
public interface ShopInfoPresenter extends BasePresenter {

    //店铺信息
    void shopInfo(String shopId);

}
