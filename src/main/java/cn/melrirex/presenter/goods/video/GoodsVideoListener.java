/*
 * Callback for the view, receiving the goods video model on success.
 */
package cn.melrirex.presenter.goods.video;

import cn.melrirex.model.goods.GoodsVideoModel;
import cn.melrirex.presenter.BaseListener;

public interface GoodsVideoListener extends BaseListener{
    void getData(GoodsVideoModel model);
}
