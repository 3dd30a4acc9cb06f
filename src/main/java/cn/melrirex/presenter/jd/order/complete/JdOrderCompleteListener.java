/*
 * Callback set for order completion, adding the success result to BaseListener.
 */
package cn.melrirex.presenter.jd.order.complete;

import cn.melrirex.model.jd.order.JdOrderCompleteModel;
import cn.melrirex.presenter.BaseListener;

public interface JdOrderCompleteListener extends BaseListener{

    void getData(JdOrderCompleteModel model);
}
