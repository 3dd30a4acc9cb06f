/*
 * Receives the outcome of posting a reply; getData gets the response model on the main thread
 * after onRequestFinish.
 */
package cn.melrirex.presenter.community.shop.evaluate.reply;

import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 功能：营销圈商品回复
 */
public interface MarketingCircleEvaluateReplyListener extends BaseListener {

    void getData(MarketingCircleEvaluateReplyShopModel model);

}
