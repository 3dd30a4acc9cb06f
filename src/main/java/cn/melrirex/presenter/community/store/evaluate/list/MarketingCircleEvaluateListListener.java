/*
 * Callback a view implements to receive the loaded list model, alongside the shared request-state
 * callbacks.
 */
package cn.melrirex.presenter.community.store.evaluate.list;

import cn.melrirex.model.function.community.store.MarketingCircleEvaluateListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * description: 评论列表
 */

public interface MarketingCircleEvaluateListListener extends BaseListener{

    void getData(MarketingCircleEvaluateListModel marketingCircleEvaluateListModel);

}
