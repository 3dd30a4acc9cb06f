/*
 * Entry point a view calls with page number, page size and filter object to fetch refunds.
 */
package cn.melrirex.presenter.jd.order.refund.page;

import cn.melrirex.model.jd.order.JdRefundPageVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdRefundPagePresenter extends BasePresenter {
    void jdRefundPage(int pageNo, int pageSize, JdRefundPageVo vo);

}
