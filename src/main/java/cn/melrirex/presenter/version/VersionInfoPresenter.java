/*
 * The version check takes a free-form parameter map forwarded as given.
 */
package cn.melrirex.presenter.version;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @fuction 新版本信息接口
 */
public interface VersionInfoPresenter extends BasePresenter {
    void versionInfo(Map<String, Object> Params);
}
