/*
 * Receives the existence-check model once the request has finished.
 */
package cn.melrirex.presenter.jd.address.isexist;

import cn.melrirex.model.jd.address.JdAddressIsExistModel;
import cn.melrirex.presenter.BaseListener;

public interface JdAddressIsExistListener extends BaseListener{

    void getData(JdAddressIsExistModel data);
}
