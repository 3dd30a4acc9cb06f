/*
 * Callback interface that extends BaseListener and receives an IntegralTotalModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.IntegralTotalModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 积分统计
 */

public interface IntegralTotalListener extends BaseListener {
    void getData(IntegralTotalModel integralTotalModel);
}
