/*
 * Callback that delivers the parsed RecordBalanceModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.RecordBalanceModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取余额记录
 *
 */

public interface RecordBalanceListener extends BaseListener {
    void getData(RecordBalanceModel recordBalanceModel);
}
