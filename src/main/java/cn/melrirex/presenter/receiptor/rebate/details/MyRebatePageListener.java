/*
 * Adds getData, which receives a page of rebate records on success, to BaseListener's callbacks.
 */
package cn.melrirex.presenter.receiptor.rebate.details;

import cn.melrirex.model.receiptor.MyRebatePageModel;
import cn.melrirex.presenter.BaseListener;

public interface MyRebatePageListener extends BaseListener {
	void getData(MyRebatePageModel myRebatePageModel);
}
