/*
 * Callback contract for second-level address results, delivered after onRequestFinish.
 */
package cn.melrirex.presenter.jd.address.second;

import cn.melrirex.model.jd.address.JdSecondAddressModel;
import cn.melrirex.presenter.BaseListener;

public interface JdSecondAddressListener extends BaseListener{

    void getData(JdSecondAddressModel data);
}
