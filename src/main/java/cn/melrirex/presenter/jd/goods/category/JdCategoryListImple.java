/*
 * Loads a category list from the JD API service using the filter fields in a JdCategoryListVo and
 * hands the parsed JdCategoryListModel to a JdCategoryListListener. Work is subscribed on the IO
 * scheduler and observed on the Android main thread. Each response or error is preceded by
 * onRequestFinish, so a loading indicator opened by onRequestStart is closed first.
 */
package cn.melrirex.presenter.jd.goods.category;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.goods.JdCategoryListModel;
import cn.melrirex.model.jd.goods.JdCategoryListVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdCategoryListImple extends BasePresenterImpl implements JdCategoryListPresenter {

	private JdCategoryListListener listener;
	private Context context;

	public JdCategoryListImple(Context context, JdCategoryListListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void jdCategoryList(JdCategoryListVo jdCategoryListVo) {
		// onRequestStart runs synchronously before subscribing, so the listener sees it before any
		// result can arrive.
		listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getJdApiService()
				.jdCategoryList(jdCategoryListVo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JdCategoryListModel>() {
					@Override
					public void onError(Throwable e) {
						listener.onRequestFinish();
						listener.showError(ExceptionHandle.handleException(e).message);
					}

					public void onCompleted() {
					}

					@Override
					public void onNext(JdCategoryListModel jdCategoryListModel) {
						listener.onRequestFinish();
						listener.getData(jdCategoryListModel);
					}
				}));
	}
}
