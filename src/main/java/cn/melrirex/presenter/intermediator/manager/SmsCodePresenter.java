/*
 * Presenter contract whose method takes the sbustn string together with a String-to-Object map of
 * further fields.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface SmsCodePresenter extends BasePresenter {
    void getSmsCode(String sbustn,Map<String,Object> params);
}
