/*
 * Callback for the view, receiving the goods type list model on success.
 */
package cn.melrirex.presenter.goods.typeList;

import cn.melrirex.model.goods.GoodsTypeListModel;
import cn.melrirex.presenter.BaseListener;

public interface GoodsTypeListListener extends BaseListener{
    void getData(GoodsTypeListModel model);
}
