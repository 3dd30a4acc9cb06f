/*
 * Contract a view uses to request a category list, passing the JdCategoryListVo holding the query.
 */
package cn.melrirex.presenter.jd.goods.category;

import cn.melrirex.model.jd.goods.JdCategoryListVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdCategoryListPresenter extends BasePresenter {
	void jdCategoryList(JdCategoryListVo jdCategoryListVo);
}
