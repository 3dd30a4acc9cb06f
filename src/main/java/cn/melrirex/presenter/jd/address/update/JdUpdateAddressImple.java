/*
 * Sends an address update built from a JdAddAddressVo to the JD API service and reports the
 * outcome to a JdUpdateAddressListener. onRequestStart fires on the calling thread before the
 * request is built. The reply is observed on the Android main thread, where onRequestFinish comes
 * first in both outcomes, followed by getData on success or showError on failure.
 */
package cn.melrirex.presenter.jd.address.update;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdAddAddressVo;
import cn.melrirex.model.jd.address.JdUpdateAddressModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdUpdateAddressImple extends BasePresenterImpl implements JdUpdateAddressPresenter {

	private JdUpdateAddressListener listener;
	private Context context;

	public JdUpdateAddressImple(Context context, JdUpdateAddressListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void jdUpdateAddress(JdAddAddressVo jdAddAddressVo) {
		listener.onRequestStart();
		// The subscription is handed to addSubscription, inherited from BasePresenterImpl, rather
		// than kept in a field.
		addSubscription(ApiManager.getInstence().getJdApiService()
				.jdUpdateAddress(jdAddAddressVo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JdUpdateAddressModel>() {
					@Override
					public void onError(Throwable e) {
						listener.onRequestFinish();
						// ExceptionHandle converts the raw Throwable into an object whose message
						// field is what showError receives.
						listener.showError(ExceptionHandle.handleException(e).message);
					}

					public void onCompleted() {
					}

					@Override
					public void onNext(JdUpdateAddressModel jdThirdAddressModel) {
						listener.onRequestFinish();
						listener.getData(jdThirdAddressModel);
					}
				}));
	}
}
