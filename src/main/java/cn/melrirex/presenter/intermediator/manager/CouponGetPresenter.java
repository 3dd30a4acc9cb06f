/*
 * Presenter contract with one void method fed by a String-to-Object map; the required keys are
 * defined by implementations.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CouponGetPresenter extends BasePresenter {

    /**
     * 优惠券领用
     *
     * @param params
     */
    void couponGet(Map<String, Object> params);
}
