/*
 * Creates a platform VIP card order at payment time by sending a parameter map to the API service
 * off the main thread. The result goes to a PlatformVipPayOrderCreateListener. The caller
 * constructs the presenter with a listener and calls platformVipPayOrderCreate. The listener then
 * receives onRequestStart, and later, on the main thread, onRequestFinish followed by getData with
 * the created order model or showError with a message.
 */
package cn.melrirex.presenter.platformVip.payOrderCreate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.PlatformVipPayOrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：平台会员卡--支付时创建平台会员卡订单
 */

public class PlatformVipPayOrderCreateImple extends BasePresenterImpl implements PlatformVipPayOrderCreatePresenter {
    private Context context;

    /**
     * The observer callbacks use this static accessor to read the listener field set by the
     * constructor.
     */
    public static PlatformVipPayOrderCreateListener getPlatformVipPayOrderCreateListener(PlatformVipPayOrderCreateImple paramImple) {
        return paramImple.platformVipPayOrderCreateListener;
    }
    private PlatformVipPayOrderCreateListener platformVipPayOrderCreateListener;

    public PlatformVipPayOrderCreateImple(Context context, PlatformVipPayOrderCreateListener platformVipPayOrderCreateListener) {
        this.context = context;
        this.platformVipPayOrderCreateListener = platformVipPayOrderCreateListener;
    }


    @Override
    public void platformVipPayOrderCreate(Map<String, Object> params) {
        // This is called synchronously before the request is subscribed, so the listener must
        // already be non-null.
        platformVipPayOrderCreateListener.onRequestStart();
        // Each call sends its own create request with the map as given. Work runs on an RxJava io
        // thread, and callbacks come back on the Android main thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().platformVipPayOrderCreate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformVipPayOrderCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish runs before showError, so both outcomes end the request
                        // the same way before reporting.
                        getPlatformVipPayOrderCreateListener(PlatformVipPayOrderCreateImple.this).onRequestFinish();
                        // The displayed text is the message field of what
                        // ExceptionHandle.handleException returns for the throwable.
                        getPlatformVipPayOrderCreateListener(PlatformVipPayOrderCreateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(PlatformVipPayOrderCreateModel platformVipPayOrderCreateModel) {
                        getPlatformVipPayOrderCreateListener(PlatformVipPayOrderCreateImple.this).onRequestFinish();
                        getPlatformVipPayOrderCreateListener(PlatformVipPayOrderCreateImple.this).getData(platformVipPayOrderCreateModel);
                    }
                })
        );
    }
}
