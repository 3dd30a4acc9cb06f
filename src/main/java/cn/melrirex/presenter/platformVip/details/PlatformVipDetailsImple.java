/*
 * Fetches one platform VIP card's details off the main thread and reports the result to a
 * PlatformVipDetailsListener. A caller builds the presenter with a listener, then calls
 * platformVipDetails with a parameter map. The listener gets onRequestStart, then onRequestFinish
 * followed by either getData or showError.
 */
package cn.melrirex.presenter.platformVip.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.PlatformVipDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：获取会员卡详情
 */

public class PlatformVipDetailsImple extends BasePresenterImpl implements PlatformVipDetailsPresenter {
    private Context context;

    /**
     * The anonymous observer below uses this static accessor to reach the listener, which is the
     * one set in the constructor.
     */
    public static PlatformVipDetailsListener getPlatformVipDetailsListener(PlatformVipDetailsImple paramImple) {
        return paramImple.platformVipDetailsListener;
    }
    private PlatformVipDetailsListener platformVipDetailsListener;

    public PlatformVipDetailsImple(Context context, PlatformVipDetailsListener platformVipDetailsListener) {
        this.context = context;
        this.platformVipDetailsListener = platformVipDetailsListener;
    }


    @Override
    public void platformVipDetails(Map<String, Object> params) {
        // This is signalled on the calling thread before subscribing, so a null listener throws a
        // NullPointerException here and no request is sent.
        platformVipDetailsListener.onRequestStart();
        // The map goes to the API service as given. The call runs on an RxJava io thread, and
        // every callback is delivered on the Android main thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().platformVipDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformVipDetailsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is signalled before the error text, the same order onNext uses
                        // before delivering data.
                        getPlatformVipDetailsListener(PlatformVipDetailsImple.this).onRequestFinish();
                        getPlatformVipDetailsListener(PlatformVipDetailsImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(PlatformVipDetailsModel platformVipDetailsModel) {
                        getPlatformVipDetailsListener(PlatformVipDetailsImple.this).onRequestFinish();
                        getPlatformVipDetailsListener(PlatformVipDetailsImple.this).getData(platformVipDetailsModel);
                    }
                })
        );
    }
}
