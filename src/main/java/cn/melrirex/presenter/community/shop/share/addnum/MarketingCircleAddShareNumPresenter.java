/*
 * Declares the one request this screen issues, which takes two time strings and an id.
 */
package cn.melrirex.presenter.community.shop.share.addnum;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleAddShareNumPresenter extends BasePresenter {
    void marketingCircleAddShareNum(String clientTime, String timestamp, Long id);
}
