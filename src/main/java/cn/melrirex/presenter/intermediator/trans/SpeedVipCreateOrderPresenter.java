/*
 * Declares speedVipCreatOrder, which receives its request parameters as a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 创建会员订单(极速到账)
 */

public interface SpeedVipCreateOrderPresenter extends BasePresenter{
    void speedVipCreatOrder(Map<String, Object> map);
}
