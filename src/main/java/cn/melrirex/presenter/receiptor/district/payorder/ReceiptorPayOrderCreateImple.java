/*
 * Creates a receiptor pay order from a string-keyed parameter map and reports the outcome to a
 * ReceiptorPayOrderCreateListener. receiptorPayOrderCreate signals onRequestStart and passes the
 * map to the service call unchanged. The call runs on the IO scheduler, with callbacks on the
 * Android main thread. Each result or error calls onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.receiptor.district.payorder;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.ReceiptorPayOrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiptorPayOrderCreateImple extends BasePresenterImpl implements ReceiptorPayOrderCreatePresenter {
	private Context							context;
	private ReceiptorPayOrderCreateListener listener;

	public ReceiptorPayOrderCreateImple(Context context, ReceiptorPayOrderCreateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void receiptorPayOrderCreate(Map<String, Object> map) {
		this.listener.onRequestStart();
		// The map is handed to the service without any checks, so its keys and values must already
		// match what the service expects.
		addSubscription(ApiManager.getInstence().getStoreApiService().receiptorPayOrderCreate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReceiptorPayOrderCreateModel>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable throwable) {
				listener.onRequestFinish();
				listener.showError(ExceptionHandle.handleException(throwable).message);
			}

			@Override
			public void onNext(ReceiptorPayOrderCreateModel receiptorPayOrderCreateModel) {
				listener.onRequestFinish();
				listener.getData(receiptorPayOrderCreateModel);
			}
		}));
	}
}
