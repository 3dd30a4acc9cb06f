/*
 * Sends a pay-order request whose parameters are given as a String-to-Object map through the
 * shared function API service, and reports the outcome to a WinCreatePayOrderListener. Work is
 * subscribed on the IO scheduler and delivered on the Android main thread. The listener sees
 * onRequestStart, then onRequestFinish, and then either getData with the WinCreatePayOrderModel or
 * showError with the message that ExceptionHandle derives from the failure.
 */
package cn.melrirex.presenter.function.win.createpayorder;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinCreatePayOrderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建支付订单接口-实现层
 */
public class WinCreatePayOrderImple extends BasePresenterImpl implements WinCreatePayOrderPresenter {

    private Context context;
    private WinCreatePayOrderListener listener;

    public WinCreatePayOrderImple(Context context, WinCreatePayOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winCreatePayOrder(Map<String, Object> stringObjectMap) {
        // Called synchronously, before the subscription exists, so the view enters its loading
        // state first.
        listener.onRequestStart();
        // The map is handed to the API service as given; this method neither checks nor adds any
        // keys.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winCreatePayOrder(stringObjectMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WinCreatePayOrderModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(WinCreatePayOrderImple.this).onRequestFinish();
                        getListener(WinCreatePayOrderImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinCreatePayOrderModel winCreatePayOrderModel) {
                        // Finish is reported before the data is delivered, in the same order as
                        // the error path.
                        getListener(WinCreatePayOrderImple.this).onRequestFinish();
                        getListener(WinCreatePayOrderImple.this).getData(winCreatePayOrderModel);
                    }
                }));
    }

    public static WinCreatePayOrderListener getListener(WinCreatePayOrderImple mPresenter) {
        return mPresenter.listener;
    }
}
