/*
 * Callback interface whose getData receives the CommonManagerModel type, the same result type the
 * bank-card deletion listener uses.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 设置储蓄卡
 */

public interface DepositCardSetListener extends BaseListener {
    void getData(CommonManagerModel commonManagerModel);
}
