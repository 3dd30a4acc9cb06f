/*
 * Loads the integral configuration for an organisation number from the store API. integralConfig
 * signals onRequestStart, runs the request on an RxJava IO thread and delivers results on the
 * Android main thread. The listener receives onRequestFinish followed by getData on success, or
 * onRequestFinish followed by showError on failure. The subscription goes to addSubscription from
 * BasePresenterImpl.
 */
package cn.melrirex.presenter.integral.config;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.integral.IntegralConfigModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralConfigImple extends BasePresenterImpl implements IntegralConfigPresenter {
    private IntegralConfigListener listener;
    private Context context;

    public IntegralConfigImple(Context context, IntegralConfigListener integralConfigListener) {
        this.context = context;
        this.listener = integralConfigListener;
    }

    @Override
    public void integralConfig(String orgNo) {
        // Called before subscribing, so the start signal precedes the finish callback.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().integralConfig(orgNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralConfigModel>() {
                    // No action on completion; the finish signal comes from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // ExceptionHandle supplies a display message for the throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(IntegralConfigModel integralConfigModel) {
                        listener.onRequestFinish();
                        listener.getData(integralConfigModel);
                    }
                })
        );
    }

}
