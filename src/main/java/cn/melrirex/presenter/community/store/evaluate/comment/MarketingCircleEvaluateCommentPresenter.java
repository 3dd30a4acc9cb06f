/*
 * Contract for sending a comment: the implementation takes the request object and reports back
 * through its listener.
 */
package cn.melrirex.presenter.community.store.evaluate.comment;

import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentVo;
import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleEvaluateCommentPresenter extends BasePresenter{
    void marketingCircleEvaluateComment(MarketingCircleEvaluateCommentVo marketingCircleEvaluateCommentVo);
}
