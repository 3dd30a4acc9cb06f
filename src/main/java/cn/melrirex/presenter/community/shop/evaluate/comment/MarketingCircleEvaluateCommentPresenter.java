/*
 * Contract for submitting one comment; the call returns at once and the outcome arrives through
 * MarketingCircleEvaluateCommentListener.
 */
package cn.melrirex.presenter.community.shop.evaluate.comment;

import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 功能：营销圈商品评论
 */
public interface MarketingCircleEvaluateCommentPresenter extends BasePresenter {

    void marketingCircleEvaluateComment(MarketingCircleEvaluateCommentShopVo vo);

}
