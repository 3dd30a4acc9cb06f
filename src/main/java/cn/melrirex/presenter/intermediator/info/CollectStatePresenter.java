package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 收藏状态
 */
public interface CollectStatePresenter extends BasePresenter {

    //收藏状态
    void collectState(Map<String, Object> params);

}
