/*
 * Requests a page of activities from the store API service using caller-supplied headers and
 * query, and reports to an ActivityListListener. Start is signalled first, the call runs on the
 * RxJava io scheduler, and finish plus data or error arrive on the Android main thread.
 */
package cn.melrirex.presenter.activity.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.activity.ActivityListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityListImple extends BasePresenterImpl implements ActivityListPresenter {

    private Context context;
    private ActivityListListener ActivityListListener;

    public ActivityListImple(Context context, ActivityListListener ActivityListListener) {
        this.context = context;
        this.ActivityListListener = ActivityListListener;
    }

    @Override
    public void activityList(Map<String, Object> headers,Map<String, Object> query) {
        // Signalled synchronously before the subscription exists, so the start callback precedes
        // any result.
        ActivityListListener.onRequestStart();
        // Both maps are forwarded as given, and the subscription is registered through the
        // inherited addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().activityList(headers,query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityListModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ActivityListListener.onRequestFinish();
                        ActivityListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ActivityListModel model) {
                        // Finish is called once per emitted item, each time just before getData
                        // receives that item.
                        ActivityListListener.onRequestFinish();
                        ActivityListListener.getData(model);
                    }
                }));
    }
}
