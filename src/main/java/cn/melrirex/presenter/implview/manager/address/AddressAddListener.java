/*
 * Callback interface that extends BaseListener and receives an AddressAddModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager.address;

import cn.melrirex.model.manager.address.AddressAddModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 添加地址
 */

public interface AddressAddListener extends BaseListener {
    void getData(AddressAddModel addressAddModel);
}
