/*
 * Contract for requesting a rebate page by rows, page number and extra filter object.
 */
package cn.melrirex.presenter.receiptor.rebate.details;

import cn.melrirex.model.receiptor.MyRebatePageOtherVo;
import cn.melrirex.presenter.BasePresenter;

public interface MyRebatePagePresenter extends BasePresenter {
	void myRebatePage(int rows, int page, MyRebatePageOtherVo myRebatePageOtherVo);
}
