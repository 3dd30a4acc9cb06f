/*
 * Entry point the view calls to send an evaluate update, carried as one string.
 */
package cn.melrirex.presenter.community.shop.evaluate.update;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleEvaluateUpdatePresenter extends BasePresenter {
    public void marketingCircleEvaluateUpdate(String data);
}
