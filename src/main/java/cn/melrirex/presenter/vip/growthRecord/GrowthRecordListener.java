/*
 * Delivers the growth-record model through getData; the start, finish and error callbacks come
 * from BaseListener.
 */
package cn.melrirex.presenter.vip.growthRecord;

import cn.melrirex.model.vip.GrowthRecordModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @fuction 会员成长值明细监听器
 */
public interface GrowthRecordListener extends BaseListener {
    void getData(GrowthRecordModel result);
}
