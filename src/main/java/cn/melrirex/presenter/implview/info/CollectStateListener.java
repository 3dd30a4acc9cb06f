/*
 * Callback that passes the parsed CollectCommodityStateModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.CollectCommodityStateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 收藏商品的接口回调
 *
 */

public interface CollectStateListener extends BaseListener {
    void getData(CollectCommodityStateModel collectCommodityStateModel);
}
