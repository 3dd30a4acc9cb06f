/*
 * Callback interface that extends BaseListener and receives an AddressDeleteModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.manager.address;

import cn.melrirex.model.manager.address.AddressDeleteModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 删除地址
 */

public interface AddressDeleteListener extends BaseListener {
    void getData(AddressDeleteModel addressDeleteModel);
}
