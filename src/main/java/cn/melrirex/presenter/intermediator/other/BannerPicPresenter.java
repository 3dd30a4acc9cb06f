/*
 * Presenter contract with one void method that takes its query fields in a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.other;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface BannerPicPresenter extends BasePresenter {

    /**
     * 获取banner列表
     * @param params
     */
    void bannerPic(Map<String, Object> params);

}
