package cn.melrirex.presenter.setUpShop.openShopInfo;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Describe: 用于开店的信息结构层
 */
public interface OpenShopInfoPresenter  extends BasePresenter {

    /**
     * 用于开店的信息实现
     * @param commitmentRsa
     */
    void openShopInfo(Map<String, Object> commitmentRsa);
}
