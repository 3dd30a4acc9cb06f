/*
 * Contract for fetching order information by platform for one order id.
 */
package cn.melrirex.presenter.jd.order.info;

import cn.melrirex.presenter.BasePresenter;

public interface JdOrderInfoByPlatformPresenter extends BasePresenter{
    void jdOrderInfoByPlatform(String orderId);
}
