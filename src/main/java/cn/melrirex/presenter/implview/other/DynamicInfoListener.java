/*
 * Callback interface that extends BaseListener and receives a DynamicInfoModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.other;

import cn.melrirex.model.newApi.other.DynamicInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取动态详情
 */

public interface DynamicInfoListener extends BaseListener {
    void getData(DynamicInfoModel dynamicInfoModel);
}
