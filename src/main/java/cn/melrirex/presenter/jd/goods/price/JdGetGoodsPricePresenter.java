/*
 * Contract for a price lookup driven entirely by one query object.
 */
package cn.melrirex.presenter.jd.goods.price;

import cn.melrirex.model.jd.goods.JdGetGoodsPriceVo;
import cn.melrirex.presenter.BasePresenter;

/**
 *京东 查询商品价格
 */
public interface JdGetGoodsPricePresenter extends BasePresenter {

    void jdGetGoodsPrice(JdGetGoodsPriceVo vo);

}
