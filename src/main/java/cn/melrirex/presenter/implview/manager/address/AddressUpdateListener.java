/*
 * Callback interface that extends BaseListener and receives an AddressUpdateModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.manager.address;

import cn.melrirex.model.manager.address.AddressUpdateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 修改地址
 */

public interface AddressUpdateListener extends BaseListener {
    void getData(AddressUpdateModel addressUpdateModel);
}
