/*
 * Delivers the version information model through getData; the start, finish and error callbacks
 * come from BaseListener.
 */
package cn.melrirex.presenter.version;

import cn.melrirex.model.version.VersionInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @fuction 新版本信息监听器
 */
public interface VersionInfoListener extends BaseListener {
    void getData(VersionInfoModel versionInfoModel);
}
