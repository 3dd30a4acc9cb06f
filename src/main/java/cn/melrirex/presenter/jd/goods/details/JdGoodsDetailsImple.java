/*
 * Requests goods details from the JD API service using a map of parameters. Before sending, it
 * passes the same map to HttpUtils.signForObject. The RxJava chain runs the call on the IO
 * scheduler and delivers the JdGoodsDetailsModel, or an error message from ExceptionHandle, to a
 * JdGoodsDetailsListener on the Android main thread, each preceded by onRequestFinish.
 */
package cn.melrirex.presenter.jd.goods.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.goods.JdGoodsDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdGoodsDetailsImple extends BasePresenterImpl implements JdGoodsDetailsPresenter {

	private JdGoodsDetailsListener listener;
	private Context context;

	public JdGoodsDetailsImple(Context context, JdGoodsDetailsListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Hands the caller's map to HttpUtils.signForObject; the same map object is then used for the
	 * request.
	 */
	private void sign(Map<String, Object> map) {
		HttpUtils.signForObject(map);
	}
	@Override
	public void jdGoodsDetails(Map<String, Object> map) {
		// Signing comes before onRequestStart and before the request is built, so the API call
		// receives the map as signForObject left it.
		sign(map);
		listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getJdApiService()
				.jdGoodsDetails(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JdGoodsDetailsModel>() {
					@Override
					public void onError(Throwable e) {
						listener.onRequestFinish();
						listener.showError(ExceptionHandle.handleException(e).message);
					}

					public void onCompleted() {
					}

					@Override
					public void onNext(JdGoodsDetailsModel jdGoodsDetailsModel) {
						listener.onRequestFinish();
						listener.getData(jdGoodsDetailsModel);
					}
				}));
	}
}
