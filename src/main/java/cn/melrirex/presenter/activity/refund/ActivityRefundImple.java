/*
 * Requests a refund for the activity named by an activity code through the store API service and
 * reports to an ActivityRefundListener. The listener gets onRequestStart at once. The request runs
 * on the RxJava io scheduler, and finish plus the refund model or an error message arrive on the
 * Android main thread.
 */
package cn.melrirex.presenter.activity.refund;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.activity.ActivityRefundModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityRefundImple extends BasePresenterImpl implements ActivityRefundPresenter {

    private Context context;

    private ActivityRefundListener activityRefundListener;

    public ActivityRefundImple(Context context, ActivityRefundListener activityRefundListener) {
        this.context = context;
        this.activityRefundListener = activityRefundListener;
    }

    @Override
    public void activityRefund(String activityCode) {

        // Signalled before the request is subscribed, so start precedes any outcome callback.
        activityRefundListener.onRequestStart();
        // The activity code is the sole argument to the service call, and the subscription is
        // registered through the inherited addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().activityRefund(activityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityRefundModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish precedes showError, whose text is the message field of
                        // ExceptionHandle.handleException's result.
                        activityRefundListener.onRequestFinish();
                        activityRefundListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ActivityRefundModel model) {
                        // Finish comes first, so loading state ends before getData receives the
                        // refund result.
                        activityRefundListener.onRequestFinish();
                        activityRefundListener.getData(model);
                    }
                }));
    }
}
