/*
 * Presenter contract for submitting a jd order, with the request data passed as a JdSubmitOrderVo.
 */
package cn.melrirex.presenter.jd.order.submit;

import cn.melrirex.model.jd.order.JdSubmitOrderVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * jd
 * 提交订单
 */
public interface JdSubmitOrderPresenter extends BasePresenter {

    void jdSubmitOrder(JdSubmitOrderVo jdSubmitOrderVo);
}
