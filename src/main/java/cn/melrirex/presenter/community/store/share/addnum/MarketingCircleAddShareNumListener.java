/*
 * Callback contract for the share-count request: getData gets the response model, while start,
 * finish and error hooks come from BaseListener.
 */
package cn.melrirex.presenter.community.store.share.addnum;

import cn.melrirex.model.function.community.store.MarketingCircleAddShareNumModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleAddShareNumListener extends BaseListener {

    void getData(MarketingCircleAddShareNumModel data);
}
