/*
 * Contract for adding goods to the jd cart, with the goods described by a JdAddCartVo.
 */
package cn.melrirex.presenter.jd.shopcart.add;

import cn.melrirex.model.jd.shopcart.JdAddCartVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * jd加入购物车
 */
public interface JdAddCartPresenter extends BasePresenter {

    void jdAddCart(JdAddCartVo jdAddCartVo);
}
