/*
 * Entry point a view calls to request one page of rebate records. The implementation names the
 * first parameter page rather than pageNum.
 */
package cn.melrirex.presenter.receiptor.rebate.other;

import cn.melrirex.model.receiptor.MyRebatePageOtherVo;
import cn.melrirex.presenter.BasePresenter;

public interface MyRebatePageOtherPresenter extends BasePresenter {
    void myRebatePageOther(int pageNum, int pageSize, MyRebatePageOtherVo vo);
}
