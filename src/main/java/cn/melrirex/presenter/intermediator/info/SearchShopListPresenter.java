package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 全站搜索 店铺列表
 */
public interface SearchShopListPresenter extends BasePresenter {

    //全站搜索 店铺列表
    void searchShopList(Map<String, Object> params);

}
