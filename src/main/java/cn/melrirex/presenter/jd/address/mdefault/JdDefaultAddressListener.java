/*
 * Callback contract for default-address results; getData gets the model after onRequestFinish.
 */
package cn.melrirex.presenter.jd.address.mdefault;

import cn.melrirex.model.jd.address.JdDefaultAddressModel;
import cn.melrirex.presenter.BaseListener;

public interface JdDefaultAddressListener extends BaseListener{

    void getData(JdDefaultAddressModel data);
}
