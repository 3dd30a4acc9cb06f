/*
 * Callback a view implements to receive the result of sending a comment, on top of the
 * request-state callbacks inherited from BaseListener.
 */
package cn.melrirex.presenter.community.store.evaluate.comment;

import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleEvaluateCommentListener extends BaseListener{
    void getData(MarketingCircleEvaluateCommentModel marketingCircleEvaluateCommentModel);
}
