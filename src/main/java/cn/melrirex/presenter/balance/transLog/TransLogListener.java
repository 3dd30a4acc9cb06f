/*
 * Callback contract for the transaction log, adding getData to the hooks of BaseListener.
 */
package cn.melrirex.presenter.balance.transLog;

import cn.melrirex.model.account.balance.TransLogModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 交易记录接口回调
 */

public interface TransLogListener extends BaseListener {

    void getData(TransLogModel transLogModel);
}
