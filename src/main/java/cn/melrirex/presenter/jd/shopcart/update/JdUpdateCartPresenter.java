/*
 * Contract for starting a single cart-update request from a JdUpdateCartVo.
 */
package cn.melrirex.presenter.jd.shopcart.update;

import cn.melrirex.model.jd.shopcart.JdUpdateCartVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 更新购物车
 */

public interface JdUpdateCartPresenter extends BasePresenter {

    void jdUpdateCart(JdUpdateCartVo vo);
}
