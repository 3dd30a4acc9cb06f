/*
 * Receives the update response from JdUpdateAddressImple, besides the start, finish and error
 * callbacks from BaseListener.
 */
package cn.melrirex.presenter.jd.address.update;

import cn.melrirex.model.jd.address.JdUpdateAddressModel;
import cn.melrirex.presenter.BaseListener;

public interface JdUpdateAddressListener extends BaseListener {
	void getData(JdUpdateAddressModel jdUpdateAddressModel);
}
