/*
 * Contract for requesting a WinMerInfoModel by a String merId.
 */
package cn.melrirex.presenter.function.win.merinfo;

import cn.melrirex.presenter.BasePresenter;

public interface WinMerInfoPresenter extends BasePresenter {

    void winMerInfo(String merId);
}
