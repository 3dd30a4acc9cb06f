/*
 * Presenter contract whose single void method receives the registration fields in a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MerShopRegPresenter extends BasePresenter {

    /**
     * 商户进件
     *
     * @param params
     */
    void merShopReg(Map<String, Object> params);

}
