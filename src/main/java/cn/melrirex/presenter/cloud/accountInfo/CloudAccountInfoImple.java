/*
 * Queries cloud account information: cloudAccountInfo first passes the map through
 * HttpUtils.signForObject, then signals onRequestStart and sends the map through the cloud account
 * API service on the IO scheduler. Results arrive on the Android main thread, where
 * onRequestFinish precedes either getData with the model or showError with the message from
 * ExceptionHandle. The subscription goes to the inherited addSubscription.
 */
package cn.melrirex.presenter.cloud.accountInfo;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudAccountInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 云账户信息查询
 */

public class CloudAccountInfoImple extends BasePresenterImpl implements CloudAccountInfoPresenter {

    private Context context;
    private CloudAccountInfoListener cloudAccountInfoListener;

    public CloudAccountInfoImple(Context context, CloudAccountInfoListener cloudAccountInfoListener) {
        this.context = context;
        this.cloudAccountInfoListener = cloudAccountInfoListener;
    }

    @Override
    public void cloudAccountInfo(Map<String, Object> obj) {
        // The return value is not used, so the request depends on what signForObject does to obj
        // itself; it runs before the request is built.
        HttpUtils.signForObject(obj);
        cloudAccountInfoListener.onRequestStart();
        // This request uses the cloud account API service, not the store service.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudAccountInfo(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudAccountInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading state is cleared before the error message is shown.
                        getCloudAccountInfoListener(CloudAccountInfoImple.this).onRequestFinish();
                        getCloudAccountInfoListener(CloudAccountInfoImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudAccountInfoModel cloudAccountInfoModel) {
                        getCloudAccountInfoListener(CloudAccountInfoImple.this).onRequestFinish();
                        getCloudAccountInfoListener(CloudAccountInfoImple.this).getData(cloudAccountInfoModel);
                    }
                }));
    }

    public static CloudAccountInfoListener getCloudAccountInfoListener(CloudAccountInfoImple cloudAccountInfoImple) {
        return cloudAccountInfoImple.cloudAccountInfoListener;
    }
}
