/*
 * Callback that delivers the parsed RecordRebateModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.RecordRebateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取返利记录
 *
 */

public interface RecordRebateListener extends BaseListener {
    void getData(RecordRebateModel recordRebateModel);
}
