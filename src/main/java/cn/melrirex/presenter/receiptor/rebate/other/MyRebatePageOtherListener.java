/*
 * Callback contract for the paged rebate request, extending BaseListener with a data hook.
 */
package cn.melrirex.presenter.receiptor.rebate.other;

import cn.melrirex.model.receiptor.MyRebatePageOtherModel;
import cn.melrirex.presenter.BaseListener;

public interface MyRebatePageOtherListener extends BaseListener {
    void  getData(MyRebatePageOtherModel model);
}
