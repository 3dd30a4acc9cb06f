/*
 * Creates a payment order for an activity through the store API service and reports to an
 * ActivityPayOrderCreateListener. Unlike the list requests, it sends only a header map and no
 * query map. The listener is told the request started. The call then runs on the RxJava io
 * scheduler, and on the Android main thread the listener gets finish followed by the created order
 * or an error message.
 */
package cn.melrirex.presenter.activity.payOrderCreate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.activity.ActivityPayOrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityPayOrderCreateImple extends BasePresenterImpl implements ActivityPayOrderCreatePresenter {

    private Context context;
    private ActivityPayOrderCreateListener activityPayOrderCreateListener;

    public ActivityPayOrderCreateImple(Context context, ActivityPayOrderCreateListener activityPayOrderCreateListener) {
        this.context = context;
        this.activityPayOrderCreateListener = activityPayOrderCreateListener;
    }

    @Override
    public void activityPayOrderCreate(Map<String, Object> headers) {
        // Start is reported on the calling thread before the request is subscribed.
        activityPayOrderCreateListener.onRequestStart();
        // Only the header map is passed to the service, and the subscription is handed to the
        // inherited addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().activityPayOrderCreate(headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityPayOrderCreateModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading state is finished first, and then the listener gets the message
                        // field of ExceptionHandle.handleException's result for e.
                        activityPayOrderCreateListener.onRequestFinish();
                        activityPayOrderCreateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ActivityPayOrderCreateModel model) {
                        activityPayOrderCreateListener.onRequestFinish();
                        activityPayOrderCreateListener.getData(model);
                    }
                }));
    }
}
