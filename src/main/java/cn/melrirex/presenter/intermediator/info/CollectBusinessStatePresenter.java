package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 店铺收藏状态
 */
public interface CollectBusinessStatePresenter extends BasePresenter {

    //店铺收藏状态
    void collectBusinessState(Map<String, Object> params);
}
