/*
 * Sends a cloud-account message request. cloudSendMessage passes the parameter map through
 * HttpUtils.signForObject, tells the listener the request has started, then calls the cloud
 * account API on the IO scheduler. The outcome comes back on the Android main thread, where the
 * listener gets onRequestFinish and then either the CloudSendMessageModel through getData or a
 * handled error message through showError.
 */
package cn.melrirex.presenter.cloud.sendMessage;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudSendMessageModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudSendMessageImple extends BasePresenterImpl implements CloudSendMessagePresenter{
    private Context context;
    private CloudSendMessageListener cloudSendMessageListener;
    public CloudSendMessageImple(Context context, CloudSendMessageListener cloudSendMessageListener) {
        this.context = context;
        this.cloudSendMessageListener = cloudSendMessageListener;
    }

    /**
     * Static accessor that the anonymous observer below uses to reach the listener of the
     * enclosing instance.
     */
    public static CloudSendMessageListener getCloudSendMessageListener(CloudSendMessageImple cloudSendMessageImple) {
        return cloudSendMessageImple.cloudSendMessageListener;
    }

    @Override
    public void cloudSendMessage(Map<String, Object> parma) {
        // The service call receives this same map, so this step has to run before the request is
        // built.
        HttpUtils.signForObject(parma);
        // Runs on the caller's thread before subscribing, so the start notice always comes before
        // any result.
        cloudSendMessageListener.onRequestStart();
        // The Subscription from subscribe goes to the base class's addSubscription. subscribeOn
        // puts the network call on the IO scheduler, and observeOn delivers the callbacks on the
        // main thread.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudSendMessage(parma)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudSendMessageModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getCloudSendMessageListener(CloudSendMessageImple.this).onRequestFinish();
                        // ExceptionHandle turns the throwable into an object, and its message text
                        // is what the listener shows.
                        getCloudSendMessageListener(CloudSendMessageImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudSendMessageModel cloudSendMessageModel) {
                        getCloudSendMessageListener(CloudSendMessageImple.this).onRequestFinish();
                        getCloudSendMessageListener(CloudSendMessageImple.this).getData(cloudSendMessageModel);
                    }
                }));

    }
}
