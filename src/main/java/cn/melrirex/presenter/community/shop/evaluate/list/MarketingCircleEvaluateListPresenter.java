/*
 * Contract for requesting a product's comment list by spuId; results arrive asynchronously.
 */
package cn.melrirex.presenter.community.shop.evaluate.list;

import cn.melrirex.presenter.BasePresenter;

/**
 * 功能：营销圈商品评论
 */
public interface MarketingCircleEvaluateListPresenter extends BasePresenter {

    void marketingCircleEvaluateList(Long spuId);

}
