/*
 * Creates a merchant cloud account: cloudAccountCreate signals onRequestStart, passes the single
 * map to the store API service on the IO scheduler, and delivers the result on the Android main
 * thread. Success and failure both end with onRequestFinish first, followed by getData with the
 * model or by showError with the message from ExceptionHandle. The subscription is handed to the
 * inherited addSubscription.
 */
package cn.melrirex.presenter.cloud.accountCreate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudAccountCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudAccountCreateImple extends BasePresenterImpl implements CloudAccountCreatePresenter {

    private Context context;
    /**
     * Receives all callbacks; it is set in the constructor and read by the observer through the
     * static getter.
     */
    private CloudAccountCreateListener cloudAccountCreateListener;

    public CloudAccountCreateImple(Context context, CloudAccountCreateListener cloudAccountCreateListener) {
        this.context = context;
        this.cloudAccountCreateListener = cloudAccountCreateListener;
    }

    @Override
    public void cloudAccountCreate(Map<String, Object> obj) {
        cloudAccountCreateListener.onRequestStart();
        // obj is sent to the store API service as given; the callbacks are moved to the main
        // thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().cloudAccountCreate(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudAccountCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish comes first on both paths, so the progress state ends
                        // before the error or the data reaches the view.
                        getCloudAccountCreateListener(CloudAccountCreateImple.this).onRequestFinish();
                        getCloudAccountCreateListener(CloudAccountCreateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudAccountCreateModel cloudAccountCreateModel) {
                        getCloudAccountCreateListener(CloudAccountCreateImple.this).onRequestFinish();
                        getCloudAccountCreateListener(CloudAccountCreateImple.this).getData(cloudAccountCreateModel);
                    }
                }));
    }

    public static CloudAccountCreateListener getCloudAccountCreateListener(CloudAccountCreateImple cloudAccountCreateImple) {
        return cloudAccountCreateImple.cloudAccountCreateListener;
    }
}
