package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 我的地址
 */
public interface AddressListPresenter extends BasePresenter {

    //我的地址
    void addressList(Map<String, Object> params);

}
