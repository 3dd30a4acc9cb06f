/*
 * Callback contract for the list presenter; getData receives the fetched MarketingCircleListModel.
 */
package cn.melrirex.presenter.community.store.list;

import cn.melrirex.model.function.community.store.MarketingCircleListModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleListListener extends BaseListener {
    void getData(MarketingCircleListModel model);
}
