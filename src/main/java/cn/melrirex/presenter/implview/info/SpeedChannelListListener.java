/*
 * Callback that delivers the parsed SpeedChannelListModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.trans.SpeedChannelListModel;
import cn.melrirex.presenter.BaseListener;

public interface SpeedChannelListListener extends BaseListener {
    void getData(SpeedChannelListModel speedChannelChooseListModel);
}
