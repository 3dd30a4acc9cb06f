/*
 * Callback contract that receives a goods-list model on top of BaseListener's request callbacks.
 */
package cn.melrirex.presenter.function.win.goods.list;

import cn.melrirex.model.function.win.WinGoodsListModel;
import cn.melrirex.presenter.BaseListener;

public interface WinGoodsListListener extends BaseListener {

    void getData(WinGoodsListModel model);
}
