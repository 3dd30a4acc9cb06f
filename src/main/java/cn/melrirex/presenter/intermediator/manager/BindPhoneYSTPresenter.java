/*
 * Presenter contract with one void method that receives its binding fields in a String-to-Object
 * map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface BindPhoneYSTPresenter extends BasePresenter {

    /**
     * 绑定手机号
     *
     * @param params
     */
    void bindPhoneYST(Map<String, Object> params);
}
