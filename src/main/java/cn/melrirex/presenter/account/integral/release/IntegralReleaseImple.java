/*
 * Sends one integral-release request for a store and reports the outcome to an
 * IntegralReleaseListener. integralRelease first fires onRequestStart, then calls integralRelease
 * on the account API service. The call is subscribed on the io scheduler and observed on the
 * Android main thread, so listener callbacks arrive on the main thread. A success or a failure
 * first triggers onRequestFinish, then getData or showError.
 */
package cn.melrirex.presenter.account.integral.release;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.integral.IntegralReleaseModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralReleaseImple extends BasePresenterImpl implements IntegralReleasePresenter{
    private IntegralReleaseListener listener;
    private Context context;

    public IntegralReleaseImple(Context context, IntegralReleaseListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void integralRelease(String store_id) {
        listener.onRequestStart();

        Subscription subscription = ApiManager.getInstence().getAccountApiService().integralRelease(store_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralReleaseModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish is sent before showError, so the start/finish pair
                        // closes before the message is shown. ExceptionHandle turns the throwable
                        // into the text that is shown.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(IntegralReleaseModel integralReleaseModel) {
                        listener.onRequestFinish();
                        listener.getData(integralReleaseModel);
                    }
                });
        addSubscription(subscription);
    }
}
