package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 交易记录
 */
public interface RecordTransPresenter extends BasePresenter {

    //交易记录
    void recordTrans(int page, int limit, Map<String, String> params);

}
