/*
 * Callback for the goods-details request: getData gets the WinGoodsDetailsModel on the main
 * thread, after onRequestFinish.
 */
package cn.melrirex.presenter.function.win.goods.details;

import cn.melrirex.model.function.win.WinGoodsDetailsModel;
import cn.melrirex.presenter.BaseListener;

public interface WinGoodsDetailsListener extends BaseListener {

    void getData(WinGoodsDetailsModel winGoodsDetailsModel);
}
