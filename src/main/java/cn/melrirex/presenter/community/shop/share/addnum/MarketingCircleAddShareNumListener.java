/*
 * Callback contract for the add-share-count request: the start, finish and error hooks from
 * BaseListener plus getData for the reply.
 */
package cn.melrirex.presenter.community.shop.share.addnum;

import cn.melrirex.model.function.community.shop.MarketingCircleAddShareNumShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleAddShareNumListener extends BaseListener {
    void getData(MarketingCircleAddShareNumShopModel marketingCircleAddShareNumShopModel);
}
