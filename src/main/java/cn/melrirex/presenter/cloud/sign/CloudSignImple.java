/*
 * Requests a cloud-account signing operation. cloudSign passes the parameter map through
 * HttpUtils.signForObject, calls onRequestStart, then runs the API's cloudSign on the IO
 * scheduler. The result is observed on the Android main thread. In both outcomes onRequestFinish
 * comes first, followed by getData with the CloudSignModel or by showError with the handled
 * message.
 */
package cn.melrirex.presenter.cloud.sign;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudSignModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudSignImple extends BasePresenterImpl implements CloudSignPresenter {
    private Context context;
    private CloudSignListener cloudSignListener;
    public CloudSignImple(Context context, CloudSignListener cloudSignListener) {
        this.context = context;
        this.cloudSignListener = cloudSignListener;
    }

    /**
     * Static accessor the anonymous observer uses to read this instance's listener.
     */
    public static CloudSignListener getCloudSignListener(CloudSignImple cloudSignImple) {
        return cloudSignImple.cloudSignListener;
    }

    @Override
    public void cloudSign(Map<String, Object> parma) {
        // Must run before the service call, because that call receives the same map.
        HttpUtils.signForObject(parma);
        // Called before subscribing, so the listener sees the start before either callback.
        cloudSignListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudSign(parma)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CloudSignModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getCloudSignListener(CloudSignImple.this).onRequestFinish();
                // The message field of the object built by ExceptionHandle is the text passed to
                // the listener.
                getCloudSignListener(CloudSignImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(CloudSignModel cloudSignModel) {
                // onRequestFinish comes before getData here, just as it comes before showError in
                // onError.
                getCloudSignListener(CloudSignImple.this).onRequestFinish();
                getCloudSignListener(CloudSignImple.this).getData(cloudSignModel);
            }
        }));

    }
}
