/*
 * Request contract for confirming a JD after-sales order from a parameter map.
 * JdConfirmAfsOrderImple implements it and reports the result through its listener.
 */
package cn.melrirex.presenter.jd.order.refund.comfirm;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface JdConfirmAfsOrderPresenter extends BasePresenter {

    /**
     *  京东确认售后单接口
     * @param params
     */
    void jdConfirmAfsOrder(Map<String, Object> params);
}
