/*
 * Callback interface whose getData hands its implementer a RecordJPushModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.other;

import cn.melrirex.model.info.RecordJPushModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 推送记录列表
 */

public interface RecordJPushListener extends BaseListener {
    void getData(RecordJPushModel recordJPushModel);
}
