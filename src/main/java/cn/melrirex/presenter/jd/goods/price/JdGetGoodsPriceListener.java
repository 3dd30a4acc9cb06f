/*
 * Receives each price result on the main thread, after onRequestFinish.
 */
package cn.melrirex.presenter.jd.goods.price;

import cn.melrirex.model.jd.goods.JdGetGoodsPriceModel;
import cn.melrirex.presenter.BaseListener;

/**
 *京东 查询商品价格
 */
public interface JdGetGoodsPriceListener extends BaseListener {

    void getData(JdGetGoodsPriceModel resultinfo);

}
