/*
 * Contract for placing an order from a JdCreateOrderVo request object.
 */
package cn.melrirex.presenter.jd.order.create;

import cn.melrirex.model.jd.order.JdCreateOrderVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdCreateOrderPresenter extends BasePresenter{
    void jdCreateOrder(JdCreateOrderVo vo);
}
