package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 养老卡记录列表
 */
public interface PensionRecordListPresenter extends BasePresenter {

    //养老卡记录列表
    void pensionRecordList(int page, int limit, Map<String, Object> params);

}
