/*
 * Contract for a paged search by page number, page size and search object.
 */
package cn.melrirex.presenter.jd.goods.search;

import cn.melrirex.model.jd.goods.JdSearchGoodsVo;
import cn.melrirex.presenter.BasePresenter;

/**
 *京东 商品搜索
 */
public interface JdSearchGoodsPresenter extends BasePresenter {

    void jdSearchGoods(int pageNo,int pageSize,JdSearchGoodsVo vo);

}
