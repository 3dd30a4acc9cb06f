/*
 * Callback contract for the receiptor1 rebate request, adding a data hook to BaseListener.
 */
package cn.melrirex.presenter.receiptor.rebate.receiptor1;

import cn.melrirex.model.receiptor.MyReceiptor1RebateModel;
import cn.melrirex.presenter.BaseListener;

public interface MyReceiptor1RebateListener extends BaseListener {
    void getData(MyReceiptor1RebateModel model);
}
