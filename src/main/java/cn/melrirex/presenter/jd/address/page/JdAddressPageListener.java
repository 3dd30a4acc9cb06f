/*
 * Receives the page model after the request has finished loading.
 */
package cn.melrirex.presenter.jd.address.page;

import cn.melrirex.model.jd.address.JdAddressPageModel;
import cn.melrirex.presenter.BaseListener;

public interface JdAddressPageListener extends BaseListener{

    void getData(JdAddressPageModel data);
}
