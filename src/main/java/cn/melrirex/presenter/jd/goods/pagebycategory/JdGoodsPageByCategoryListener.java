/*
 * Callback that receives each category page result after onRequestFinish has been signalled.
 */
package cn.melrirex.presenter.jd.goods.pagebycategory;

import cn.melrirex.model.jd.goods.JdGoodsPageByCategoryModel;
import cn.melrirex.presenter.BaseListener;

/**
 *京东 按分类分页查询
 */
public interface JdGoodsPageByCategoryListener extends BaseListener {

    void getData(JdGoodsPageByCategoryModel resultinfo);

}
