/*
 * Callback for the goods-cost request: getData receives the GetGoodsCostModel on the main thread,
 * after onRequestFinish.
 */
package cn.melrirex.presenter.function.win.getgoodscost;

import cn.melrirex.model.function.win.GetGoodsCostModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 查询商品费用接口-回调
 */
public interface GetGoodsCostListener extends BaseListener {

    void getData(GetGoodsCostModel getGoodsCostModel);
}
