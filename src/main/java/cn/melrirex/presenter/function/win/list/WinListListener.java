/*
 * Callback contract delivering a WinListModel alongside BaseListener's request-state callbacks.
 */
package cn.melrirex.presenter.function.win.list;

import cn.melrirex.model.function.win.WinListModel;
import cn.melrirex.presenter.BaseListener;

public interface WinListListener extends BaseListener {

    void getData(WinListModel model);
}
