package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.HashMap;

/**
 * 余额记录
 */
public interface RecordBalancePresenter extends BasePresenter {

    //余额记录
    void recordBalance(HashMap<String, String> params);

}
