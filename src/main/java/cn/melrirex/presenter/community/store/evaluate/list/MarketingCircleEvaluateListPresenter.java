/*
 * Contract for requesting the evaluation list of the circle with the given id.
 */
package cn.melrirex.presenter.community.store.evaluate.list;

import cn.melrirex.presenter.BasePresenter;

/**
 * description: 评论列表
 */

public interface MarketingCircleEvaluateListPresenter extends BasePresenter{
    void marketingCircleEvaluateList(Long circleInfoId);
}
