/*
 * Fetches district details for a DistrictDetailsVo and reports the result to a
 * DistrictDetailsListener. districtDetails first signals onRequestStart. It then runs the service
 * call on the RxJava IO scheduler and delivers the callbacks on the Android main thread. The
 * subscription is passed to the base class through addSubscription.
 */
package cn.melrirex.presenter.receiptor.district.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.DistrictDetailsModel;
import cn.melrirex.model.receiptor.DistrictDetailsVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistrictDetailsImple extends BasePresenterImpl implements DistrictDetailsPresenter {
	private Context					context;
	private DistrictDetailsListener listener;

	public DistrictDetailsImple(Context context, DistrictDetailsListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void districtDetails(DistrictDetailsVo districtDetailsVo) {
		this.listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getStoreApiService().districtDetails(districtDetailsVo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DistrictDetailsModel>() {
			@Override
			public void onCompleted() {
			}

			// Each failure signals onRequestFinish, then showError with the message
			// ExceptionHandle derives from the throwable.
			@Override
			public void onError(Throwable throwable) {
				listener.onRequestFinish();
				listener.showError(ExceptionHandle.handleException(throwable).message);
			}

			// Each emitted model signals onRequestFinish before getData, so the listener leaves
			// its request state first.
			@Override
			public void onNext(DistrictDetailsModel districtDetailsModel) {
				listener.onRequestFinish();
				listener.getData(districtDetailsModel);
			}
		}));
	}
}
