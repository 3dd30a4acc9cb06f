/*
 * Callback interface that extends BaseListener and receives a MerShopRegModel through getData, its
 * one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.manager.MerShopRegModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 商户进件
 */

public interface MerShopRegListener extends BaseListener {
    void getData(MerShopRegModel merShopRegModel);
}
