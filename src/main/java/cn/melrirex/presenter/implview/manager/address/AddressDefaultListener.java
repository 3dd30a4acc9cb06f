/*
 * Callback interface that extends BaseListener and receives an AddressDefaultModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.manager.address;

import cn.melrirex.model.manager.address.AddressDefaultModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 设置默认地址
 */

public interface AddressDefaultListener extends BaseListener {
    void getData(AddressDefaultModel addressDefaultModel);
}
