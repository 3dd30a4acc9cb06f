/*
 * Loads one activity's details by id from the store API service and reports to an
 * ActivityDetailsListener. The request runs on the RxJava io scheduler. The callbacks that follow
 * it reach the listener on the Android main thread: onRequestFinish, then getData or showError.
 */
package cn.melrirex.presenter.activity.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.activity.ActivityDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityDetailsImple extends BasePresenterImpl implements ActivityDetailsPresenter {

    private Context context;

    private ActivityDetailsListener activityDetailsListener;

    public ActivityDetailsImple(Context context, ActivityDetailsListener activityDetailsListener) {
        this.context = context;
        this.activityDetailsListener = activityDetailsListener;
    }

    @Override
    public void activityDetails(String id) {

        // Called before subscribing, so for this request start always precedes finish.
        activityDetailsListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().activityDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailsModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error text, and the text is the message
                        // field of what ExceptionHandle.handleException returns for e.
                        activityDetailsListener.onRequestFinish();
                        activityDetailsListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ActivityDetailsModel model) {
                        activityDetailsListener.onRequestFinish();
                        activityDetailsListener.getData(model);
                    }
                }));
    }
}
