/*
 * Starts a goods-cost request from a GetGoodsCostVo; the result comes back through
 * GetGoodsCostListener.
 */
package cn.melrirex.presenter.function.win.getgoodscost;

import cn.melrirex.model.function.win.GetGoodsCostVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 查询商品费用接口-业务逻辑层
 */
public interface GetGoodsCostPresenter extends BasePresenter {

    void getGoodsCost(GetGoodsCostVo getGoodsCostVo);
}
