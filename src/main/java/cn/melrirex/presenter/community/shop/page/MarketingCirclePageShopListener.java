/*
 * Callback contract for the shop page request, adding getData for the page model to BaseListener's
 * lifecycle callbacks.
 */
package cn.melrirex.presenter.community.shop.page;

import cn.melrirex.model.function.community.shop.MarketingCirclePageShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCirclePageShopListener extends BaseListener {
    public void getData(MarketingCirclePageShopModel model);
}
