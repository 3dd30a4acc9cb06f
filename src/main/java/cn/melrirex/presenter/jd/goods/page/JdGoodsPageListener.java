/*
 * Receives each page result on the main thread, after onRequestFinish.
 */
package cn.melrirex.presenter.jd.goods.page;

import cn.melrirex.model.jd.goods.JdGoodsPageModel;
import cn.melrirex.presenter.BaseListener;

/**
 *京东 商品分页列表
 */
public interface JdGoodsPageListener extends BaseListener {

    void getData(JdGoodsPageModel resultinfo);

}
