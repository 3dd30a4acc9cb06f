/*
 * Declares the share-URL request, which sends a MarketingCircleShareUrlVo and reports through a
 * listener rather than returning a value.
 */
package cn.melrirex.presenter.community.store.share.share;

import cn.melrirex.model.function.community.store.MarketingCircleShareUrlVo;
import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleShareUrlPresenter extends BasePresenter {

    /**
     * 营销圈生成分享路径
     */
    void marketingCircleShareUrl(MarketingCircleShareUrlVo ent);

}
