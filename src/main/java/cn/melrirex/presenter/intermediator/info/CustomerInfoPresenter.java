package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 管家信息
 */
public interface CustomerInfoPresenter extends BasePresenter {

    //管家信息
    void customerInfo(String customerId);

}
