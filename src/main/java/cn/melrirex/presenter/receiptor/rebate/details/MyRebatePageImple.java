/*
 * Fetches one page of rebate records and reports it to a MyRebatePageListener. myRebatePage
 * forwards rows, page and a MyRebatePageOtherVo to the service unchanged, after signalling
 * onRequestStart. The call runs on the IO scheduler, and its callbacks arrive on the Android main
 * thread. Each emitted page or error first triggers onRequestFinish, then getData or showError.
 */
package cn.melrirex.presenter.receiptor.rebate.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyRebatePageModel;
import cn.melrirex.model.receiptor.MyRebatePageOtherVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRebatePageImple extends BasePresenterImpl implements MyRebatePagePresenter {
	private Context				 context;
	private MyRebatePageListener listener;

	public MyRebatePageImple(Context context, MyRebatePageListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void myRebatePage(int rows, int page, MyRebatePageOtherVo myRebatePageOtherVo) {
		this.listener.onRequestStart();
		addSubscription(ApiManager.getInstence().getStoreApiService().myRebatePage(rows, page, myRebatePageOtherVo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyRebatePageModel>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable throwable) {
				listener.onRequestFinish();
				listener.showError(ExceptionHandle.handleException(throwable).message);
			}

			@Override
			public void onNext(MyRebatePageModel myRebatePageModel) {
				listener.onRequestFinish();
				listener.getData(myRebatePageModel);
			}
		}));
	}
}
