/*
 * Sends a create-order request built from a WinCreateOrderVo through the shared function API
 * service and reports the outcome to a WinCreateOrderListener. The request is subscribed on the IO
 * scheduler and observed on the Android main thread, so the listener callbacks that follow the
 * response run on the main thread. The listener gets onRequestStart first, then onRequestFinish
 * followed by either getData or showError.
 */
package cn.melrirex.presenter.function.win.createorder;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinCreateOrderModel;
import cn.melrirex.model.function.win.WinCreateOrderVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建订单接口-实现层
 */
public class WinCreateOrderImple extends BasePresenterImpl implements WinCreateOrderPresenter {

    private Context context;
    private WinCreateOrderListener listener;

    public WinCreateOrderImple(Context context, WinCreateOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winCreateOrder(WinCreateOrderVo winCreateOrderVo) {
        // Runs on the caller's thread before the request is subscribed, so the start is reported
        // before any finish.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getFunctionApiService().winCreateOrder(winCreateOrderVo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WinCreateOrderModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error message, so the view can leave its
                        // loading state before showing the message.
                        getListener(WinCreateOrderImple.this).onRequestFinish();
                        getListener(WinCreateOrderImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinCreateOrderModel winCreateOrderModel) {
                        getListener(WinCreateOrderImple.this).onRequestFinish();
                        getListener(WinCreateOrderImple.this).getData(winCreateOrderModel);
                    }
                }));
    }

    public static WinCreateOrderListener getListener(WinCreateOrderImple mPresenter) {
        return mPresenter.listener;
    }
}
