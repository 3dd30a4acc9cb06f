/*
 * Callback that hands a view the parsed AddressListModel result through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.AddressListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取收货地址管理列表
 */

public interface AddressListListener extends BaseListener {
    void getData(AddressListModel addressListModel);
}
