/*
 * Presenter contract whose method takes two separate String-to-Object maps, the request params and
 * an extra map, passed side by side.
 */
package cn.melrirex.presenter.intermediator.other;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface DynamicInfoPresenter extends BasePresenter {

    /**
     * 获取动态详情
     * @param params
     * @param extra
     */
    void dynamicInfo(Map<String, Object> params, Map<String, Object> extra);

}
