/*
 * Contract for fetching a page of platform VIP data by page, size and PlatformVipPageVo.
 */
package cn.melrirex.presenter.platformVip.Page;

import cn.melrirex.model.platformVip.PlatformVipPageVo;
import cn.melrirex.presenter.BasePresenter;

public interface PlatformVipPagePresenter extends BasePresenter {
    void platformVipPage(int page, int pageSize,PlatformVipPageVo vo);
}
