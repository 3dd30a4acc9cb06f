package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 全站搜索 商品列表
 */
public interface SearchGoodsListPresenter extends BasePresenter {

    //全站搜索 商品列表
    void searchGoodsList(Map<String, Object> params);

}
