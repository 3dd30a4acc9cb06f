/*
 * Contract for fetching a win list from a WinListVo query object.
 */
package cn.melrirex.presenter.function.win.list;

import cn.melrirex.model.function.win.WinListVo;
import cn.melrirex.presenter.BasePresenter;

public interface WinListPresenter extends BasePresenter {

    void winList(WinListVo vo);
}
