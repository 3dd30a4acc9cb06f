/*
 * Sends a collect-business-cancel request built from a caller's parameter map and reports its
 * progress and outcome to one CollectBusinessCancelListener. collectCancel runs
 * HttpUtils.signForObject over the map, calls onRequestStart, then builds the call through the
 * store API service and subscribes to it. The request runs on RxJava's io scheduler and the
 * Observer runs on the Android main thread. On either outcome the Observer calls onRequestFinish
 * before passing on the model or an error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.CollectBusinessCancelModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.CollectBusinessCancelListener;
import cn.melrirex.presenter.intermediator.manager.CollectBusinessCancelPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectBusinessCancelImple extends BasePresenterImpl implements CollectBusinessCancelPresenter {
    private Context context;
    private CollectBusinessCancelListener collectBusinessCancelListener;

    public CollectBusinessCancelImple(Context context, CollectBusinessCancelListener collectBusinessCancelListener) {
        this.context = context;
        this.collectBusinessCancelListener = collectBusinessCancelListener;
    }

    /**
     * Static accessor the anonymous Observer uses to reach the listener through
     * CollectBusinessCancelImple.this.
     */
    public static CollectBusinessCancelListener getCollectBusinessCancelListener(CollectBusinessCancelImple mPresenter) {
        return mPresenter.collectBusinessCancelListener;
    }
    @Override
    public void collectCancel(Map<String, Object> params) {
        // Signing happens before the Observable is built, so the map has already been through
        // signForObject when it is passed to collect_business_cancel.
        HttpUtils.signForObject(params);

        collectBusinessCancelListener.onRequestStart();
        // subscribeOn moves the network call to the io scheduler, and observeOn puts every
        // listener callback below on the main thread. The Subscription is handed to the inherited
        // addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().collect_business_cancel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBusinessCancelModel>() {

                    // Left empty: the listener learns that the request ended only through onNext
                    // or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCollectBusinessCancelListener(CollectBusinessCancelImple.this).onRequestFinish();
                        getCollectBusinessCancelListener(CollectBusinessCancelImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CollectBusinessCancelModel response) {
                        getCollectBusinessCancelListener(CollectBusinessCancelImple.this).onRequestFinish();
                        getCollectBusinessCancelListener(CollectBusinessCancelImple.this).getData(response);
                    }
                }));
    }
}
