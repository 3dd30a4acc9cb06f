/*
 * Callback that delivers the parsed RecordTransModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.RecordTransModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取交易记录
 *
 */

public interface RecordTransListener extends BaseListener {
    void getData(RecordTransModel recordTransModel);
}
