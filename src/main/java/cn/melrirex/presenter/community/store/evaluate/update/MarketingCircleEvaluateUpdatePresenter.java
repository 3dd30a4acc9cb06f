/*
 * Contract for sending an evaluation update passed as one string.
 */
package cn.melrirex.presenter.community.store.evaluate.update;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleEvaluateUpdatePresenter extends BasePresenter{
    void marketingCircleEvaluateUpdate(String marketingCircleEvaluateVo);
}
