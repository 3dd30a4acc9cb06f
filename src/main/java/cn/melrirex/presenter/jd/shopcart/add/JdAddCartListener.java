/*
 * Callback for adding to the jd cart; getData receives the reply model from the api service.
 */
package cn.melrirex.presenter.jd.shopcart.add;

import cn.melrirex.model.jd.shopcart.JdAddCartModel;
import cn.melrirex.presenter.BaseListener;

/**
 * jd加入购物车
 */
public interface JdAddCartListener extends BaseListener{

    void getData(JdAddCartModel jdAddCartModel);
}
