/*
 * Presenter contract whose single void method receives the submitted feedback fields in a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface FeedBackPresenter extends BasePresenter {

    /**
     * 意见反馈
     *
     * @param params
     */
    void feedBack(Map<String, Object> params);
}
