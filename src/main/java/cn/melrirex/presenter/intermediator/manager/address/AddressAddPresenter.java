/*
 * Presenter contract whose single void method takes the new address fields in a String-to-Object
 * map; no keys are fixed here.
 */
package cn.melrirex.presenter.intermediator.manager.address;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface AddressAddPresenter extends BasePresenter {

    /**
     * 添加地址
     *
     * @param params
     */
    void addressAdd(Map<String, Object> params);

}
