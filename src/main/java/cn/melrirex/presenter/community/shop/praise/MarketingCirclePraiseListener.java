/*
 * Callback contract for the praise request, adding getData for its response model to
 * BaseListener's lifecycle callbacks.
 */
package cn.melrirex.presenter.community.shop.praise;

import cn.melrirex.model.function.community.shop.MarketingCirclePraiseShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCirclePraiseListener extends BaseListener {
    public void getData(MarketingCirclePraiseShopModel model);
}
