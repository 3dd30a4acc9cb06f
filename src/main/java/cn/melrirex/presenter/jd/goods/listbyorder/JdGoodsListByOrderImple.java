/*
 * Fetches a goods list for a coupon batch from the JD API service and passes the
 * JdGoodsListByOrderModel to a JdGoodsListByOrderListener. onRequestStart is called before the
 * request; the call runs on the IO scheduler and results are observed on the Android main thread.
 * onRequestFinish comes first on both success and failure, followed by getData or showError.
 */
package cn.melrirex.presenter.jd.goods.listbyorder;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.goods.JdGoodsListByOrderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdGoodsListByOrderImple extends BasePresenterImpl implements JdGoodsListByOrderPresenter {

	private JdGoodsListByOrderListener listener;
	private Context context;

	public JdGoodsListByOrderImple(Context context, JdGoodsListByOrderListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void jdGoodsListByOrder(String couponBatchId) {
		listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getJdApiService()
				.jdGoodsListByOrder(couponBatchId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JdGoodsListByOrderModel>() {
					@Override
					public void onError(Throwable e) {
						listener.onRequestFinish();
						listener.showError(ExceptionHandle.handleException(e).message);
					}

					public void onCompleted() {
					}

					@Override
					public void onNext(JdGoodsListByOrderModel jdGoodsListByOrderModel) {
						listener.onRequestFinish();
						listener.getData(jdGoodsListByOrderModel);
					}
				}));
	}
}
