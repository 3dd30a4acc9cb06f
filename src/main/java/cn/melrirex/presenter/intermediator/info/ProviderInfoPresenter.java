package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 供应商信息
 */
public interface ProviderInfoPresenter extends BasePresenter {

    //供应商信息
    void providerInfo(String providerId);

}
