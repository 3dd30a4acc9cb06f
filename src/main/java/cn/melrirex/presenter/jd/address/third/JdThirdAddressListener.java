/*
 * Receives the address response from JdThirdAddressImple, on top of the callbacks inherited from
 * BaseListener.
 */
package cn.melrirex.presenter.jd.address.third;

import cn.melrirex.model.jd.address.JdThirdAddressModel;
import cn.melrirex.presenter.BaseListener;

public interface JdThirdAddressListener extends BaseListener {
	void getData(JdThirdAddressModel jdThirdAddressModel);
}
