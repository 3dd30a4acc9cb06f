/*
 * Receives the category list from JdCategoryListImple, in addition to the start, finish and error
 * callbacks from BaseListener.
 */
package cn.melrirex.presenter.jd.goods.category;

import cn.melrirex.model.jd.goods.JdCategoryListModel;
import cn.melrirex.presenter.BaseListener;

public interface JdCategoryListListener extends BaseListener {
	void getData(JdCategoryListModel jdCategoryListModel);
}
