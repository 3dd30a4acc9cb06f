/*
 * Receives the comment list for one product; getData is called on the main thread after
 * onRequestFinish.
 */
package cn.melrirex.presenter.community.shop.evaluate.list;

import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 功能：营销圈商品评论
 */
public interface MarketingCircleEvaluateListListener extends BaseListener {

    void getData(MarketingCircleEvaluateListShopModel model);

}
