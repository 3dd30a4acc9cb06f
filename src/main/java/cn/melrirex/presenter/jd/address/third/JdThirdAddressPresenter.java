/*
 * Contract a view uses to start the address lookup by id and parent.
 */
package cn.melrirex.presenter.jd.address.third;

import cn.melrirex.presenter.BasePresenter;

public interface JdThirdAddressPresenter extends BasePresenter {
	void jdThirdAddress(String id, String parent);
}
