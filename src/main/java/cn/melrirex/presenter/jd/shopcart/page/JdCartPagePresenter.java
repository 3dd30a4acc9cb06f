/*
 * Contract for fetching one page of the jd cart, chosen by current and size, with further request
 * data in a JdCartPageVo.
 */
package cn.melrirex.presenter.jd.shopcart.page;

import cn.melrirex.model.jd.shopcart.JdCartPageVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 购物车列表
 */
public interface JdCartPagePresenter extends BasePresenter {

    void jdCartPage(int current, int size, JdCartPageVo jdCartPageVo);
}
