/*
 * Contract for a category page request: page number, page size and a category filter object.
 */
package cn.melrirex.presenter.jd.goods.pagebycategory;

import cn.melrirex.model.jd.goods.JdGoodsPageByCategoryVo;
import cn.melrirex.presenter.BasePresenter;

/**
 *京东 按分类分页查询
 */
public interface JdGoodsPageByCategoryPresenter extends BasePresenter {

    void jdGoodsPageByCategory(int pageNo,int pageSize,JdGoodsPageByCategoryVo vo);

}
