package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 店铺内搜索
 */
public interface SearchGoodsListByShopPresenter extends BasePresenter {

    //店铺内搜索
    void searchGoodsListByShop(Map<String, Object> params);

}
