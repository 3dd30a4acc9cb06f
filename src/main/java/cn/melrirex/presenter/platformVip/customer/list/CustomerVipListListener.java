/*
 * Receives a CustomerVipListModel through getData; other callbacks come from BaseListener.
 */
package cn.melrirex.presenter.platformVip.customer.list;

import cn.melrirex.model.platformVip.CustomerVipListModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerVipListListener extends BaseListener {
    void getData(CustomerVipListModel model);
}
