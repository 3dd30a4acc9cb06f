/*
 * Callback contract for the platform type list request, adding a typed success callback to
 * BaseListener.
 */
package cn.melrirex.presenter.goods.platformTypeList;

import cn.melrirex.model.goods.GoodsPlatformTypeListModel;
import cn.melrirex.presenter.BaseListener;

public interface GoodsPlatformTypeListListener extends BaseListener {

    public void getData(GoodsPlatformTypeListModel model);

}
