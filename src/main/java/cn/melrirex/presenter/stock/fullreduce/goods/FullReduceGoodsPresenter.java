/*
 * The goods-list request takes a free-form parameter map that the shown implementation forwards as
 * given.
 */
package cn.melrirex.presenter.stock.fullreduce.goods;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @fuction 满减商品列表接口
 */
public interface FullReduceGoodsPresenter extends BasePresenter {
    void fullReduceGoods(Map<String, Object> params);
}
