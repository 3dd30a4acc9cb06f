package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 店铺分类
 */
public interface ShopTypePresenter extends BasePresenter {

    //店铺分类
    void shopType(Map<String, Object> params);

}
