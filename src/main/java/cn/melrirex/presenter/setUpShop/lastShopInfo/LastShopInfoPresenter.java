package cn.melrirex.presenter.setUpShop.lastShopInfo;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Describe:  查询用于开店的最后一条信息结构层
 */
public interface LastShopInfoPresenter extends BasePresenter {
    /**
     * 查询用于开店的最后一条信息实现
     * @param commitmentRsa
     */
    void lastShopInfo(Map<String, Object> commitmentRsa);
}
