/*
 * Declares the share-record request, which takes a share code and a goods id.
 */
package cn.melrirex.presenter.community.shop.share.record;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleShareRecordPresenter extends BasePresenter {
    void marketingCircleShareRecord(String shareCode, Long goodsId);
}
