/*
 * Callback contract for the praise presenter; getData receives the MarketingCirclePraiseModel that
 * the service returns.
 */
package cn.melrirex.presenter.community.store.praise;

import cn.melrirex.model.function.community.store.MarketingCirclePraiseModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCirclePraiseListener extends BaseListener {
    void getData(MarketingCirclePraiseModel model);
}
