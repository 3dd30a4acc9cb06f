/*
 * Callback contract for the share-record request: the hooks from BaseListener plus getData, which
 * receives the parsed reply.
 */
package cn.melrirex.presenter.community.shop.share.record;

import cn.melrirex.model.function.community.shop.MarketingCircleShareRecordShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleShareRecordListener extends BaseListener {
    void getData(MarketingCircleShareRecordShopModel marketingCircleShareRecordShopModel);
}
