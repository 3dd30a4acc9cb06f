/*
 * Callback interface whose getData hands its implementer a ShopInfoModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.ShopInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 店铺信息
 */

public interface ShopInfoListener extends BaseListener {
    void getData(ShopInfoModel shopInfoModel);
}
