/*
 * Presenter contract whose single void method takes the edited address fields in a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager.address;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface AddressUpdatePresenter extends BasePresenter {

    /**
     * 修改地址
     *
     * @param params
     */
    void addressUpdate(Map<String, Object> params);

}
