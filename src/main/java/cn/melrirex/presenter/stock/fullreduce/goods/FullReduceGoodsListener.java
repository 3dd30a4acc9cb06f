/*
 * Delivers the goods-list model through getData; the start, finish and error callbacks come from
 * BaseListener.
 */
package cn.melrirex.presenter.stock.fullreduce.goods;

import cn.melrirex.model.stock.FullReduceGoodsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @fuction 满减商品列表监听器
 */
public interface FullReduceGoodsListener extends BaseListener {
    void getData(FullReduceGoodsModel result);
}
