/*
 * Sends a cloud authentication request from a parameter map and reports the outcome to the
 * CloudAuthListener given at construction. cloudAuth signs the map and calls onRequestStart. It
 * then runs the API call on an IO thread and delivers its result on the Android main thread.
 * Success and failure both call onRequestFinish first, then pass on either the CloudAuthModel
 * through getData or an error message through showError.
 */
package cn.melrirex.presenter.cloud.auth;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudAuthModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudAuthImple extends BasePresenterImpl implements CloudAuthPresenter {
    private Context context;
    private CloudAuthListener cloudAuthListener;

    public CloudAuthImple(Context context, CloudAuthListener cloudAuthListener) {
        this.context = context;
        this.cloudAuthListener = cloudAuthListener;
    }

    public static CloudAuthListener getCloudAuthListener(CloudAuthImple cloudAuthImple) {
        return cloudAuthImple.cloudAuthListener;
    }

    @Override
    public void cloudAuth(Map<String, Object> map) {
        // Runs before the API call, so the request carries the map as this call leaves it; nothing
        // it returns is kept.
        HttpUtils.signForObject(map);
        cloudAuthListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudAuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the listener is told the request finished before the
                        // throwable is turned into a message for showError.
                        CloudAuthImple.getCloudAuthListener(CloudAuthImple.this).onRequestFinish();
                        CloudAuthImple.getCloudAuthListener(CloudAuthImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudAuthModel cloudAuthModel) {
                        CloudAuthImple.getCloudAuthListener(CloudAuthImple.this).onRequestFinish();
                        CloudAuthImple.getCloudAuthListener(CloudAuthImple.this).getData(cloudAuthModel);
                    }
                }));
    }
}
