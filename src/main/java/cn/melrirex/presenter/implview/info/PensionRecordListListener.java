/*
 * Callback that passes the parsed PensionRecordListModel result on to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.PensionRecordListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取养老卡记录列表
 *
 */
public interface PensionRecordListListener extends BaseListener {
    void getData(PensionRecordListModel pensionRecordListModel);
}
