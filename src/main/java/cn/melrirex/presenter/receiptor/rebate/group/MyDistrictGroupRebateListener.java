/*
 * Callback contract for the district group rebate request, extending BaseListener with a data
 * hook.
 */
package cn.melrirex.presenter.receiptor.rebate.group;

import cn.melrirex.model.receiptor.MyDistrictGroupRebateModel;
import cn.melrirex.presenter.BaseListener;

public interface MyDistrictGroupRebateListener extends BaseListener {

    void getData(MyDistrictGroupRebateModel model);
}
