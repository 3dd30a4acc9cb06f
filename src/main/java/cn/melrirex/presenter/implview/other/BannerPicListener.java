/*
 * Callback interface that extends BaseListener and receives a BannerPicModel through getData, its
 * one added method.
 */
package cn.melrirex.presenter.implview.other;

import cn.melrirex.model.newApi.other.BannerPicModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取banner列表
 */

public interface BannerPicListener extends BaseListener {
    void getData(BannerPicModel bannerPicModel);
}
