/*
 * Callback contract for the page presenter; getData receives the loaded MarketingCirclePageModel.
 */
package cn.melrirex.presenter.community.store.page;

import cn.melrirex.model.function.community.store.MarketingCirclePageModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCirclePageListener extends BaseListener {
    void getData(MarketingCirclePageModel model);
}
