/*
 * Sends a cloud phone binding request built from a caller-filled map and reports the outcome to a
 * CloudBindPhoneListener. cloudBindPhone signs the map with HttpUtils and announces the start to
 * the listener. It then hands the cloud account API subscription to
 * BasePresenterImpl.addSubscription. A success delivers a CloudBindPhoneModel through getData, and
 * a failure delivers a message through showError, each after onRequestFinish.
 */
package cn.melrirex.presenter.cloud.bindPhone;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudBindPhoneModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudBindPhoneImple extends BasePresenterImpl implements CloudBindPhonePresenter {

    private Context context;
    private CloudBindPhoneListener cloudBindPhoneListener;

    public CloudBindPhoneImple(Context context, CloudBindPhoneListener cloudBindPhoneListener) {
        this.context = context;
        this.cloudBindPhoneListener = cloudBindPhoneListener;
    }

    @Override
    public void cloudBindPhone(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        // onRequestStart is called before subscribing, and onRequestFinish is called in both
        // onNext and onError, so a loading indicator can bracket the request.
        cloudBindPhoneListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudBindPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudBindPhoneModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cloudBindPhoneListener.onRequestFinish();
                        ExceptionHandle.ResponeThrowable t = ExceptionHandle.handleException(e);
                        cloudBindPhoneListener.showError(t.message);
                    }

                    @Override
                    public void onNext(CloudBindPhoneModel cloudBindPhoneModel) {
                        cloudBindPhoneListener.onRequestFinish();
                        cloudBindPhoneListener.getData(cloudBindPhoneModel);
                    }
                })
        );
    }

}
