/*
 * Fetches address data from the JD API service's jdThirdAddress call for a given id and parent,
 * and reports progress and the result to a JdThirdAddressListener. The request runs on the RxJava
 * IO scheduler and its callbacks run on the Android main thread, so listener methods may update
 * views.
 */
package cn.melrirex.presenter.jd.address.third;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdThirdAddressModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdThirdAddressImple extends BasePresenterImpl implements JdThirdAddressPresenter {

	private JdThirdAddressListener listener;
	private Context context;

	public JdThirdAddressImple(Context context, JdThirdAddressListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void jdThirdAddress(final String id, String parent) {
		listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getJdApiService()
				.jdThirdAddress(id, parent)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JdThirdAddressModel>() {
					@Override
					public void onError(Throwable e) {
						listener.onRequestFinish();
						listener.showError(ExceptionHandle.handleException(e).message);
					}

					// Completion does nothing here because onNext and onError each call
					// onRequestFinish themselves, so a stream that completes without emitting an
					// item never sends it.
					public void onCompleted() {
					}

					@Override
					public void onNext(JdThirdAddressModel jdThirdAddressModel) {
						listener.onRequestFinish();
						listener.getData(jdThirdAddressModel);
					}
				}));
	}
}
