/*
 * Entry point for creating a JD pay order. JdCreatePayOrderImple implements it by sending the
 * given value object to the JD API service.
 */
package cn.melrirex.presenter.jd.order.pay;

import cn.melrirex.model.jd.order.JdCreatePayOrderVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdCreatePayOrderPresenter extends BasePresenter {

    /**
     *  京东下单接口
     * @param jdCreatePayOrderVo
     */
    void jdCreatePayOrder(JdCreatePayOrderVo jdCreatePayOrderVo);
}
