/*
 * Callback a view implements to receive the update response model, alongside the shared
 * request-state callbacks.
 */
package cn.melrirex.presenter.community.store.evaluate.update;

import cn.melrirex.model.function.community.store.MarketingCircleEvaluateUpdateModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleEvaluateUpdateListener extends BaseListener{
    void getData(MarketingCircleEvaluateUpdateModel marketingCircleEvaluateUpdateModel);
}
