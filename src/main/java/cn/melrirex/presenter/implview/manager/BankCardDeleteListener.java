/*
 * Callback interface whose getData receives the CommonManagerModel type, which other listeners in
 * this package also share.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 删除银行卡
 */

public interface BankCardDeleteListener extends BaseListener {
    void getData(CommonManagerModel commonManagerModel);
}
