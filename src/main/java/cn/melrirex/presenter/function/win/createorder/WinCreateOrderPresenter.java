/*
 * Entry point for starting a create-order request; the result comes back through
 * WinCreateOrderListener, not as a return value.
 */
package cn.melrirex.presenter.function.win.createorder;

import cn.melrirex.model.function.win.WinCreateOrderVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 创建订单接口-业务逻辑层
 */
public interface WinCreateOrderPresenter extends BasePresenter {

    void winCreateOrder(WinCreateOrderVo winCreateOrderVo);
}
