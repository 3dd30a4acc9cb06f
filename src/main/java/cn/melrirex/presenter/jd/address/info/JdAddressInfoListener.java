/*
 * Callback contract for address-detail results; getData receives the model after onRequestFinish.
 */
package cn.melrirex.presenter.jd.address.info;

import cn.melrirex.model.jd.address.JdAddressInfoModel;
import cn.melrirex.presenter.BaseListener;

public interface JdAddressInfoListener extends BaseListener{

    void getData(JdAddressInfoModel data);
}
