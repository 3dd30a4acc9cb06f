/*
 * Callback for deleting one jd cart item; getData receives the reply model from the api service.
 */
package cn.melrirex.presenter.jd.shopcart.del;

import cn.melrirex.model.jd.shopcart.JdDelCartModel;
import cn.melrirex.presenter.BaseListener;

/**
 * jd
 * 删除购物车商品
 */
public interface JdDelCartListener extends BaseListener{

    void getData(JdDelCartModel jdDelCartModel);
}
