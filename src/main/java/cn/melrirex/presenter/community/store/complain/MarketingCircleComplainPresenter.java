/*
 * Declares the complaint request; the caller supplies the complete MarketingCircleComplainVo to
 * send.
 */
package cn.melrirex.presenter.community.store.complain;

import cn.melrirex.model.function.community.store.MarketingCircleComplainVo;
import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleComplainPresenter extends BasePresenter {
    void marketingCircleComplain(MarketingCircleComplainVo vo);
}
