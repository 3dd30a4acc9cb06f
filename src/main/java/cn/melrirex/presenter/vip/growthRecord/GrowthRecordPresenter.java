/*
 * The growth-record request takes a header map and a parameter map, in that order.
 */
package cn.melrirex.presenter.vip.growthRecord;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @fuction 会员成长值明细接口
 */
public interface GrowthRecordPresenter extends BasePresenter {
    void growthRecord(Map<String, Object> Header,Map<String, Object> Params);
}
