/*
 * Declares the share-record request, taking a type string and an interaction id.
 */
package cn.melrirex.presenter.community.store.share.record;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleShareRecordPresenter extends BasePresenter {

    /**
     * 营销圈分享记录
     */
    void marketingCircleShareRecord(String type, Long beOnInteractionId);

}
