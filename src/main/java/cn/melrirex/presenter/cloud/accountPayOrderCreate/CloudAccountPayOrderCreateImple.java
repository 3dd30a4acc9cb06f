/*
 * Creates a cloud account payment order: cloudAccountPayOrderCreate passes the map through
 * HttpUtils.signForObject, signals onRequestStart, then sends the map through the cloud account
 * API service on the IO scheduler. Callbacks run on the Android main thread; both outcomes call
 * onRequestFinish first, then getData with the created-order model or showError with the message
 * ExceptionHandle extracts. The subscription is registered through the inherited addSubscription.
 */
package cn.melrirex.presenter.cloud.accountPayOrderCreate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudAccountPayOrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 云账户支付订单创建
 */

public class CloudAccountPayOrderCreateImple extends BasePresenterImpl implements CloudAccountPayOrderCreatePresenter {

    private Context context;
    /**
     * Target of every callback; it is assigned in the constructor and reached by the observer
     * through the static getter.
     */
    private CloudAccountPayOrderCreateListener cloudAccountPayOrderCreateListener;

    public CloudAccountPayOrderCreateImple(Context context, CloudAccountPayOrderCreateListener cloudAccountPayOrderCreateListener) {
        this.context = context;
        this.cloudAccountPayOrderCreateListener = cloudAccountPayOrderCreateListener;
    }

    @Override
    public void cloudAccountPayOrderCreate(Map<String, Object> obj) {
        // Runs before the request is built and its return value is not used, so the map sent is
        // obj in whatever state signForObject leaves it.
        HttpUtils.signForObject(obj);
        cloudAccountPayOrderCreateListener.onRequestStart();
        // The cloud account service call runs on the IO scheduler, and the results come back on
        // the main thread.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudAccountPayOrderCreate(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudAccountPayOrderCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish precedes showError, so progress ends even on failure.
                        getCloudAccountPayOrderCreateListener(CloudAccountPayOrderCreateImple.this).onRequestFinish();
                        getCloudAccountPayOrderCreateListener(CloudAccountPayOrderCreateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudAccountPayOrderCreateModel cloudAccountPayOrderCreateModel) {
                        getCloudAccountPayOrderCreateListener(CloudAccountPayOrderCreateImple.this).onRequestFinish();
                        getCloudAccountPayOrderCreateListener(CloudAccountPayOrderCreateImple.this).getData(cloudAccountPayOrderCreateModel);
                    }
                }));
    }

    public static CloudAccountPayOrderCreateListener getCloudAccountPayOrderCreateListener(CloudAccountPayOrderCreateImple cloudAccountPayOrderCreateImple) {
        return cloudAccountPayOrderCreateImple.cloudAccountPayOrderCreateListener;
    }

}
