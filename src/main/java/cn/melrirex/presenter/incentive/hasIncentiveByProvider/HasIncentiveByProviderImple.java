/*
 * Asks the store API whether incentive data exists for a parameter map and reports the answer to a
 * listener. hasIncentiveByProvider calls onRequestStart, subscribes on an RxJava IO thread and
 * observes on the Android main thread, so listener callbacks may touch the UI. Each emitted model
 * triggers onRequestFinish and then getData, while an error triggers onRequestFinish and then
 * showError. The subscription is registered through addSubscription from BasePresenterImpl.
 */
package cn.melrirex.presenter.incentive.hasIncentiveByProvider;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.incentive.HasIncentiveByProviderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HasIncentiveByProviderImple extends BasePresenterImpl implements HasIncentiveByProviderPresenter {
    private HasIncentiveByProviderListener hasIncentiveByProviderListener;
    private Context context;
    public HasIncentiveByProviderImple(Context context, HasIncentiveByProviderListener hasIncentiveByProviderListener) {
        this.context = context;
        this.hasIncentiveByProviderListener = hasIncentiveByProviderListener;
    }

    @Override
    public void hasIncentiveByProvider(Map<String, Object> parameter) {
        // Fired synchronously before the network call starts, ahead of the matching finish
        // callback.
        hasIncentiveByProviderListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().hasIncentiveByProvider(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HasIncentiveByProviderModel>() {
                    // Left empty because the finish signal is already sent from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hasIncentiveByProviderListener.onRequestFinish();
                        // The message shown comes from ExceptionHandle's conversion of the
                        // throwable.
                        hasIncentiveByProviderListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(HasIncentiveByProviderModel hasIncentiveByProviderModel) {
                        hasIncentiveByProviderListener.onRequestFinish();
                        hasIncentiveByProviderListener.getData(hasIncentiveByProviderModel);
                    }
                })
        );
    }
}
