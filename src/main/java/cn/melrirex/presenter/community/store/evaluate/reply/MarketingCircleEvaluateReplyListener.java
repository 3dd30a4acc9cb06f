/*
 * Callback a view implements to receive the reply result, in addition to the start, finish and
 * error callbacks inherited from BaseListener.
 */
package cn.melrirex.presenter.community.store.evaluate.reply;

import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyModel;
import cn.melrirex.presenter.BaseListener;

/**
 * description: 评论回复
 */

public interface MarketingCircleEvaluateReplyListener extends BaseListener{
    void getData(MarketingCircleEvaluateReplyModel marketingCircleEvaluateReplyModel);
}
