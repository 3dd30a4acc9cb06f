/*
 * Presenter contract whose only method, spelled creatPayOrder, takes its fields in a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager.order;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface PayOrderCreatePresenter extends BasePresenter {

    /**
     * 支付订单生成
     *
     * @param params
     */
    void creatPayOrder(Map<String, Object> params);

}
