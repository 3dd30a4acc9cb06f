/*
 * Receives the result of a comment submission; getData gets the server's response model on the
 * main thread, after onRequestFinish.
 */
package cn.melrirex.presenter.community.shop.evaluate.comment;

import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 功能：营销圈商品评论
 */
public interface MarketingCircleEvaluateCommentListener extends BaseListener {

    void getData(MarketingCircleEvaluateCommentShopModel model);

}
