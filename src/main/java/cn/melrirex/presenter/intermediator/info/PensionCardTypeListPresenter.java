package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 养老卡类型列表
 */
public interface PensionCardTypeListPresenter extends BasePresenter {

    //养老卡类型列表
    void pensionCardTypeList(String storeId);

}
