/*
 * Contract for a logistics request whose parameters are a string-keyed map.
 */
package cn.melrirex.presenter.jd.order.logstics;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface JdLogisticsPresenter extends BasePresenter{
    void jdLogistics(Map<String, Object> vo);
}
