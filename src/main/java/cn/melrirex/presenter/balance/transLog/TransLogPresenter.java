/*
 * Entry point a view calls to request the transaction log.
 */
package cn.melrirex.presenter.balance.transLog;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 交易记录
 */

public interface TransLogPresenter extends BasePresenter {

    void transLog(Map<String, Object> header, Map<String, Object> params);
}
