/*
 * Contract the view calls to start a cloud phone binding request.
 */
package cn.melrirex.presenter.cloud.bindPhone;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CloudBindPhonePresenter extends BasePresenter {

    void cloudBindPhone(Map<String, Object> map);

}
