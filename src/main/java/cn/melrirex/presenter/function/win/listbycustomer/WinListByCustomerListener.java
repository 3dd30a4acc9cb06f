/*
 * Callback contract that receives the customer's win list as a WinListModel, plus BaseListener
 * callbacks.
 */
package cn.melrirex.presenter.function.win.listbycustomer;

import cn.melrirex.model.function.win.WinListModel;
import cn.melrirex.presenter.BaseListener;

public interface WinListByCustomerListener extends BaseListener {

    void getData(WinListModel model);
}
