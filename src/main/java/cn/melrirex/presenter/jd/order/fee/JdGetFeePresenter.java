/*
 * Contract for requesting the fee for a JdGetFeeVo.
 */
package cn.melrirex.presenter.jd.order.fee;

import cn.melrirex.model.jd.order.JdGetFeeVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdGetFeePresenter extends BasePresenter{
    void jdGetFee(JdGetFeeVo vo);
}
