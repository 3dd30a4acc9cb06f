/*
 * Callback interface whose getData hands its implementer an UpgradeModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.manager.UpgradeModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 版本更新
 */

public interface UpgradeListener extends BaseListener {
    void getData(UpgradeModel upgradeModel);
}
