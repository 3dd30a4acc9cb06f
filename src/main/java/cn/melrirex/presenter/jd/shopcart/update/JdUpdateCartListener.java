/*
 * Receives the JdUpdateCartModel from a successful cart-update request, alongside the shared
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.jd.shopcart.update;

import cn.melrirex.model.jd.shopcart.JdUpdateCartModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 更新购物车
 */

public interface JdUpdateCartListener extends BaseListener {

    void getData(JdUpdateCartModel data);

}
