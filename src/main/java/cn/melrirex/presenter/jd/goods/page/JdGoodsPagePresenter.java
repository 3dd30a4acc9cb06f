/*
 * Contract for requesting a goods page by page number, page size and filter object.
 */
package cn.melrirex.presenter.jd.goods.page;

import cn.melrirex.model.jd.goods.JdGoodsPageVo;
import cn.melrirex.presenter.BasePresenter;

/**
 *京东 商品分页列表
 */
public interface JdGoodsPagePresenter extends BasePresenter {

    void jdGoodsPage(int pageNo,int pageSize,JdGoodsPageVo vo);

}
