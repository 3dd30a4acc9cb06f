/*
 * Declares the one share-count request a presenter offers, on top of BasePresenter.
 */
package cn.melrirex.presenter.community.store.share.addnum;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleAddShareNumPresenter extends BasePresenter {

    /**
     * 营销圈添加分享次数
     */
    void marketingCircleAddShareNum(String type, Long targetId);

}
