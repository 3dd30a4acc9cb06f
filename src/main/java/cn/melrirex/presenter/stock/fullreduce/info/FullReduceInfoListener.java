/*
 * Delivers the full-reduce details model through getData; the start, finish and error callbacks
 * are inherited from BaseListener.
 */
package cn.melrirex.presenter.stock.fullreduce.info;

import cn.melrirex.model.stock.FullReduceInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @fuction 满减信息监听器
 */
public interface FullReduceInfoListener extends BaseListener {
    void getData(FullReduceInfoModel result);
}
