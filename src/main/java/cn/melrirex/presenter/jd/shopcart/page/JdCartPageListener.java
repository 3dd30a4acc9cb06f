/*
 * Callback for the jd cart list; getData receives one page as a JdCartPageModel.
 */
package cn.melrirex.presenter.jd.shopcart.page;

import cn.melrirex.model.jd.shopcart.JdCartPageModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 购物车列表
 */
public interface JdCartPageListener extends BaseListener{

    void getData(JdCartPageModel jdCartPageModel);
}
