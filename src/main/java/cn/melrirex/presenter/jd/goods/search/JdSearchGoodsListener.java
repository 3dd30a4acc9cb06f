/*
 * Receives each page of search results on the main thread, after onRequestFinish.
 */
package cn.melrirex.presenter.jd.goods.search;

import cn.melrirex.model.jd.goods.JdSearchGoodsModel;
import cn.melrirex.presenter.BaseListener;

/**
 *京东 商品搜索
 */
public interface JdSearchGoodsListener extends BaseListener {

    void getData(JdSearchGoodsModel resultinfo);

}
