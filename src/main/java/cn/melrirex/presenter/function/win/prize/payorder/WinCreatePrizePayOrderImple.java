/*
 * Creates a payment order for a prize by sending the caller's parameter map to the API and
 * reporting the outcome to a WinCreatePrizePayOrderListener. The request runs on the IO scheduler.
 * Its callbacks arrive on the main thread, where the listener is told the request has finished
 * before it gets the model or the error text.
 */
package cn.melrirex.presenter.function.win.prize.payorder;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinCreatePrizePayOrderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付
 */
public class WinCreatePrizePayOrderImple extends BasePresenterImpl implements WinCreatePrizePayOrderPresenter {

    private WinCreatePrizePayOrderListener listener;
    private Context context;

    public WinCreatePrizePayOrderImple(Context context, final WinCreatePrizePayOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winCreatePrizePayOrder(Map<String, Object> map) {
        // The start is signalled synchronously, before the subscription exists, so the loading
        // state is already visible if the call fails fast.
        listener.onRequestStart();
        // The map is passed to the API unchanged; no keys are added or checked here, so the caller
        // must supply every field the endpoint expects.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winCreatePrizePayOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinCreatePrizePayOrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns any throwable into an object whose message is the
                        // text shown to the user.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinCreatePrizePayOrderModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                }));
    }
}
