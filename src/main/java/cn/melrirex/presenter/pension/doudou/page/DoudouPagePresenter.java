/*
 * Contract for loading the doudou page list.
 */
package cn.melrirex.presenter.pension.doudou.page;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @description 斗斗
 */

public interface DoudouPagePresenter extends BasePresenter {

    /**
     * Only params, not headersMap, is passed to HttpUtils.signForObject.
     */
    void aiDouDouList(Map<String, Object> headersMap, Map<String, Object> params);
}
