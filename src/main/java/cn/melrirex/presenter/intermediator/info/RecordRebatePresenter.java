/*
 * Requests rebate records; the filters are passed as string-only key-value pairs in a HashMap.
 */
package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.HashMap;

/**
 * 返利记录
 */
public interface RecordRebatePresenter extends BasePresenter {

    void recordRebate(HashMap<String, String> params);

}
