/*
 * Requests the points statistics, with every request parameter supplied by the caller in one map.
 */
package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 积分统计
 */
public interface IntegralTotalPresenter extends BasePresenter {

    void integralTotal(Map<String, Object> params);

}
