/*
 * Fetches incentive data for a parameter map from the store API and hands the outcome to a
 * listener. getIncentiveByProvider signals onRequestStart, runs the request on an RxJava IO thread
 * and switches to the Android main thread for the callbacks, so the listener may update views
 * directly. A result model goes to getData and a failure goes to showError, each preceded by
 * onRequestFinish. The subscription is passed to addSubscription inherited from BasePresenterImpl.
 */
package cn.melrirex.presenter.incentive.getIncentiveByProvider;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.incentive.GetIncentiveByProviderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetIncentiveByProviderImple extends BasePresenterImpl implements GetIncentiveByProviderPresenter {
    private GetIncentiveByProviderListener getIncentiveByProviderListener;
    private Context context;
    public GetIncentiveByProviderImple(Context context, GetIncentiveByProviderListener getIncentiveByProviderListener) {
        this.context = context;
        this.getIncentiveByProviderListener = getIncentiveByProviderListener;
    }

    @Override
    public void getIncentiveByProvider(Map<String, Object> parameter) {
        // Runs on the caller's thread before the request is subscribed, so the start signal comes
        // before either finish callback.
        getIncentiveByProviderListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().getIncentiveByProvider(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetIncentiveByProviderModel>() {
                    // Completion reports nothing; onNext and onError send the finish signal.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getIncentiveByProviderListener.onRequestFinish();
                        // ExceptionHandle turns the raw throwable into a message for display.
                        getIncentiveByProviderListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GetIncentiveByProviderModel getIncentiveByProviderModel) {
                        getIncentiveByProviderListener.onRequestFinish();
                        getIncentiveByProviderListener.getData(getIncentiveByProviderModel);
                    }
                })
        );
    }
}
