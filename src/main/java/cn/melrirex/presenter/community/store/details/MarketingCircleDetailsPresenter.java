/*
 * Declares the details request, which looks up an entry by its id.
 */
package cn.melrirex.presenter.community.store.details;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleDetailsPresenter extends BasePresenter {
    void marketingCircleDetails(Long id);
}
