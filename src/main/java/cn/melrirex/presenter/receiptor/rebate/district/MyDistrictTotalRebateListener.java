/*
 * Callback contract for the district total rebate request, adding a data hook to BaseListener's
 * callbacks.
 */
package cn.melrirex.presenter.receiptor.rebate.district;

import cn.melrirex.model.receiptor.MyDistrictTotalRebateModel;
import cn.melrirex.presenter.BaseListener;

public interface MyDistrictTotalRebateListener extends BaseListener {
    void getData(MyDistrictTotalRebateModel model);
}
