package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 收藏店铺列表
 */
public interface CollectBusinessListPresenter extends BasePresenter {

    //收藏店铺列表
    void collectList(Map<String, Object> params);

}
