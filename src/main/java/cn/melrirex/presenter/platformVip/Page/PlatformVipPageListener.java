/*
 * Receives a PlatformVipPageModel through getData; other callbacks come from BaseListener.
 */
package cn.melrirex.presenter.platformVip.Page;

import cn.melrirex.model.platformVip.PlatformVipPageModel;
import cn.melrirex.presenter.BaseListener;

public interface PlatformVipPageListener extends BaseListener {
    void getData(PlatformVipPageModel vipPageModel);
}
