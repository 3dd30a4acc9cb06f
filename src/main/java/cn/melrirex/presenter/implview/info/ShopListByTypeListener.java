/*
 * Callback that delivers the parsed ShopListByTypeModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.ShopListByTypeModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取当前选中商户信息列表
 *
 */

public interface ShopListByTypeListener extends BaseListener {
    void getData(ShopListByTypeModel shopListByTypeModel);
}
