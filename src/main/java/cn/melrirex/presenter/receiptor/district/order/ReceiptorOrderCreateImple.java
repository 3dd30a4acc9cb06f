/*
 * Creates a receiptor order from a ReceiptorOrderCreateVo and reports the outcome to a
 * ReceiptorOrderCreateListener. receiptorOrderCreate signals onRequestStart before the request
 * starts. The service call runs on the IO scheduler, and its callbacks arrive on the Android main
 * thread. Success ends with onRequestFinish followed by getData. Failure ends with onRequestFinish
 * followed by showError.
 */
package cn.melrirex.presenter.receiptor.district.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.ReceiptorOrderCreateModel;
import cn.melrirex.model.receiptor.ReceiptorOrderCreateVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiptorOrderCreateImple extends BasePresenterImpl implements ReceiptorOrderCreatePresenter {
	private Context						 context;
	private ReceiptorOrderCreateListener listener;

	public ReceiptorOrderCreateImple(Context context, ReceiptorOrderCreateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void receiptorOrderCreate(ReceiptorOrderCreateVo receiptorOrderCreateVo) {
		this.listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getStoreApiService().receiptorOrderCreate(receiptorOrderCreateVo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReceiptorOrderCreateModel>() {
			// Left empty because onRequestFinish runs only in onNext and onError. A stream that
			// completes without emitting an item triggers no listener callback.
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable throwable) {
				listener.onRequestFinish();
				listener.showError(ExceptionHandle.handleException(throwable).message);
			}

			@Override
			public void onNext(ReceiptorOrderCreateModel receiptorOrderCreateModel) {
				listener.onRequestFinish();
				listener.getData(receiptorOrderCreateModel);
			}
		}));
	}
}
