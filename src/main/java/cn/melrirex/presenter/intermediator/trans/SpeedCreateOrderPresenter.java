/*
 * Declares speedCreatOrder, which receives its request parameters as a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 创建订单(极速到账)
 */

public interface SpeedCreateOrderPresenter extends BasePresenter{
    void speedCreatOrder(Map<String, Object> map);
}
