package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 二级分类下的店铺列表
 */
public interface ShopListByTypePresenter extends BasePresenter {

    //二级分类下的店铺列表
    void shopListByType(Map<String, Object> params);

}
