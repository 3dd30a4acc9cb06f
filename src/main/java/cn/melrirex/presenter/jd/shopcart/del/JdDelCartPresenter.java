/*
 * Contract for deleting one jd cart item by keyId and uid.
 */
package cn.melrirex.presenter.jd.shopcart.del;

import cn.melrirex.presenter.BasePresenter;

/**
 * jd
 * 删除购物车商品
 */
public interface JdDelCartPresenter extends BasePresenter {

    void jdDelCart(String keyId, Long uid);
}
