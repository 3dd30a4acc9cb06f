/*
 * Contract a view calls to submit an address update, passing the filled JdAddAddressVo request
 * object.
 */
package cn.melrirex.presenter.jd.address.update;

import cn.melrirex.model.jd.address.JdAddAddressVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdUpdateAddressPresenter extends BasePresenter {
	void jdUpdateAddress(JdAddAddressVo jdAddAddressVo);
}
