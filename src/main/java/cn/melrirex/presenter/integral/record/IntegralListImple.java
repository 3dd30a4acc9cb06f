/*
 * Requests one page of integral records from the store API and reports it to a listener.
 * integralList signals onRequestStart, sends page, pageSize and the filter map on an RxJava IO
 * thread, and observes results on the Android main thread. The listener gets onRequestFinish and
 * then getData on success, or onRequestFinish and then showError on failure. No paging state is
 * kept here, so the caller must supply the page number on each call.
 */
package cn.melrirex.presenter.integral.record;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.IntegralListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralListImple extends BasePresenterImpl implements IntegralListPresenter {
    private IntegralListListener integralListListener;
    private Context context;
    public IntegralListImple(Context context, IntegralListListener integralListListener) {
        this.context = context;
        this.integralListListener = integralListListener;
    }

    @Override
    public void integralList(int page, int pageSize, Map<String, Object> parameters) {
        // Signalled before the request is subscribed, so it comes before the finish callback.
        integralListListener.onRequestStart();
        // The page, page size and parameter map are forwarded in that order; each call issues a
        // separate request.
        addSubscription(ApiManager.getInstence().getStoreApiService().integralList(page, pageSize,parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralListModel>() {
                    // Empty; the finish signal is sent from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        integralListListener.onRequestFinish();
                        // ExceptionHandle converts the throwable into the message shown.
                        integralListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(IntegralListModel integralListModel) {
                        integralListListener.onRequestFinish();
                        integralListListener.getData(integralListModel);
                    }
                })
        );
    }
}
