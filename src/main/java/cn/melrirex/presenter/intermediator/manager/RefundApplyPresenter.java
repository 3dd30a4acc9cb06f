/*
 * Presenter contract with one void method that takes the refund request fields in a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface RefundApplyPresenter extends BasePresenter {

    /**
     * 退款申请
     *
     * @param params
     */
    void refundApply(Map<String, Object> params);
}
