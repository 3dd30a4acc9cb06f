/*
 * Loads integral page data from the account API service and passes it to an IntegralPageListener.
 * integralPage signals onRequestStart, subscribes to the request on the RxJava IO scheduler and
 * observes on the Android main thread. The response goes to getData, and a failure goes to
 * showError as ExceptionHandle's message, each after onRequestFinish.
 */
package cn.melrirex.presenter.account.integral.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.integral.IntegralPageModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralPageImple extends BasePresenterImpl implements IntegralPagePresenter {

    private Context context;
    private IntegralPageListener listener;

    public IntegralPageImple(Context context, IntegralPageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void integralPage(Map<String, Object> parameters) {
        listener.onRequestStart();
        // Uses getAccountApiService, unlike the store and cloud account presenters, and the
        // subscription goes to the inherited addSubscription.
        addSubscription(ApiManager.getInstence().getAccountApiService().integralPage(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralPageModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(IntegralPageModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
