/*
 * Loads the receiptor list for a ReceiptorListVo and hands it to a ReceiptorListListener.
 * receiptorList calls onRequestStart and subscribes to the service observable with IO-thread
 * execution and main-thread delivery. The subscription is registered via addSubscription. Every
 * emitted model and every error first calls onRequestFinish, then getData or showError.
 */
package cn.melrirex.presenter.receiptor.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.ReceiptorListModel;
import cn.melrirex.model.receiptor.ReceiptorListVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiptorListImple extends BasePresenterImpl implements ReceiptorListPresenter {
	private Context				 context;
	private ReceiptorListListener listener;

	public ReceiptorListImple(Context context, ReceiptorListListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void receiptorList(ReceiptorListVo receiptorListVo) {
		this.listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getStoreApiService().receiptorList(receiptorListVo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReceiptorListModel>() {
			@Override
			public void onCompleted() {
			}

			// The error text comes from ExceptionHandle.handleException, not from the raw
			// throwable.
			@Override
			public void onError(Throwable throwable) {
				listener.onRequestFinish();
				listener.showError(ExceptionHandle.handleException(throwable).message);
			}

			@Override
			public void onNext(ReceiptorListModel receiptorListModel) {
				listener.onRequestFinish();
				listener.getData(receiptorListModel);
			}
		}));
	}
}
