/*
 * Presenter contract with one void method fed by a String-to-Object map, kept separate from
 * SmsCodePresenter.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface SmsCodeYSTPresenter extends BasePresenter {

    /**
     * 获取验证码
     *
     * @param params
     */
    void getSmsCodeYST(Map<String, Object> params);
}
