/*
 * Contract for sending a reply: the implementation forwards the given request object to the
 * service and reports back through its listener.
 */
package cn.melrirex.presenter.community.store.evaluate.reply;

import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * description: 评论回复
 */

public interface MarketingCircleEvaluateReplyPresenter extends BasePresenter{
    void marketingCircleEvaluateReply(MarketingCircleEvaluateReplyVo marketingCircleEvaluateReplyVo);
}
