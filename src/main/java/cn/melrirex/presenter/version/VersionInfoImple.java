/*
 * Checks for new app version information and hands the result to a listener. versionInfo calls
 * onRequestStart first, then passes the parameter map to the app API service rather than the
 * function service. The response is observed on the Android main thread. Success yields
 * onRequestFinish then getData, and failure yields onRequestFinish then showError.
 */
package cn.melrirex.presenter.version;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.version.VersionInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @fuction 新版本信息实现类
 */
public class VersionInfoImple  extends BasePresenterImpl implements  VersionInfoPresenter{
    private Context context;
    /**
     * This listener receives every callback of versionInfo and is called without a null check.
     */
    private VersionInfoListener versionInfoListener;

    public VersionInfoImple(Context context, VersionInfoListener versionInfoListener) {
        this.context = context;
        this.versionInfoListener = versionInfoListener;
    }



    @Override
    public void versionInfo(Map<String, Object> Params) {
        versionInfoListener.onRequestStart();
        // The call runs on the IO scheduler and its results are delivered on the main thread. The
        // returned subscription is passed to addSubscription below.
        Subscription subscription = ApiManager.getInstence().getAppApiService().versionInfo(Params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VersionInfoModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                versionInfoListener.onRequestFinish();
                // The message shown comes from converting the throwable with ExceptionHandle and
                // reading its message field.
                versionInfoListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(VersionInfoModel versionInfoModel) {
                versionInfoListener.onRequestFinish();
                versionInfoListener.getData(versionInfoModel);
            }
        });
        addSubscription(subscription);
    }
}
