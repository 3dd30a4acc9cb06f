/*
 * Loads integral details for an organisation number from the store API. integralDetails signals
 * onRequestStart, runs the request on an RxJava IO thread and observes it on the Android main
 * thread. Success calls onRequestFinish and then getData with the model, and failure calls
 * onRequestFinish and then showError. The subscription is registered with addSubscription from
 * BasePresenterImpl.
 */
package cn.melrirex.presenter.integral.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.integral.IntegralDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralDetailsImple extends BasePresenterImpl implements IntegralDetailsPresenter {
    private IntegralDetailsListener listener;
    private Context context;

    public IntegralDetailsImple(Context context, IntegralDetailsListener integralDetailsListener) {
        this.context = context;
        this.listener = integralDetailsListener;
    }

    @Override
    public void integralDetails(String orgNo) {
        // Sent before the request is subscribed, so it comes before the finish callback.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().integralDetails(orgNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralDetailsModel>() {
                    // Nothing happens here; onNext and onError send the finish signal.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The error text is the message ExceptionHandle derives from the
                        // throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(IntegralDetailsModel integralDetailsModel) {
                        listener.onRequestFinish();
                        listener.getData(integralDetailsModel);
                    }
                })
        );
    }

}
