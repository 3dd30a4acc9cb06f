/*
 * Contract for posting one reply built as a MarketingCircleEvaluateReplyShopVo; the outcome
 * arrives through MarketingCircleEvaluateReplyListener, not as a return value.
 */
package cn.melrirex.presenter.community.shop.evaluate.reply;

import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 功能：营销圈商品回复
 */
public interface MarketingCircleEvaluateReplyPresenter extends BasePresenter {

    void marketingCircleEvaluateReply(MarketingCircleEvaluateReplyShopVo vo);

}
