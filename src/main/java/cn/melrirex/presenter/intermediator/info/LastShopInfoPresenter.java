package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 最后浏览店铺
 */
public interface LastShopInfoPresenter extends BasePresenter {

    //最后浏览店铺
    void lastShopInfo(Map<String, Object> params);

}
