/*
 * Callback contract for the district rebate list request, adding a data hook to BaseListener.
 */
package cn.melrirex.presenter.receiptor.rebate.list;

import cn.melrirex.model.receiptor.MyDistrictRebateListModel;
import cn.melrirex.presenter.BaseListener;

public interface MyDistrictRebateListListener extends BaseListener {
    void getData(MyDistrictRebateListModel model);
}
