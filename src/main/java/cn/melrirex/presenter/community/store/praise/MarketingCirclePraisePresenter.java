/*
 * Declares the praise request for a single entry id.
 */
package cn.melrirex.presenter.community.store.praise;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCirclePraisePresenter extends BasePresenter {
    void marketingCirclePraise(Long id);
}
