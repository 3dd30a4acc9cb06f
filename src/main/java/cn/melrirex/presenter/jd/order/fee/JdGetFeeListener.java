/*
 * Fee callbacks: BaseListener's request and error hooks plus getData for the fee model.
 */
package cn.melrirex.presenter.jd.order.fee;

import cn.melrirex.model.jd.order.JdGetFeeModel;
import cn.melrirex.presenter.BaseListener;

public interface JdGetFeeListener extends BaseListener{
    void getData(JdGetFeeModel model);
}
