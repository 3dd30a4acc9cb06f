/*
 * Callback contract for the refund page request; getData receives each page model.
 */
package cn.melrirex.presenter.jd.order.refund.page;

import cn.melrirex.model.jd.order.JdRefundPageModel;
import cn.melrirex.presenter.BaseListener;

public interface JdRefundPageListener extends BaseListener {
    void getData(JdRefundPageModel jdRefundPageModel);

}
