/*
 * Contract for starting a cloud authentication request from a parameter map.
 */
package cn.melrirex.presenter.cloud.auth;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudAuthPresenter extends BasePresenter {
    void cloudAuth(Map<String, Object> map);
}
