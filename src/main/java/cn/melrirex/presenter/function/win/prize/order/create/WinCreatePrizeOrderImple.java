/*
 * Creates a prize order from a WinCreatePrizeOrderVo and reports the server's reply to a
 * WinCreatePrizeOrderListener. winCreatePrizeOrder calls onRequestStart before subscribing, runs
 * the call on the io scheduler and brings callbacks back to the Android main thread. onNext calls
 * onRequestFinish and then getData with the created order model. onError calls onRequestFinish and
 * then showError with the text from ExceptionHandle.
 */
package cn.melrirex.presenter.function.win.prize.order.create;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinCreatePrizeOrderModel;
import cn.melrirex.model.function.win.WinCreatePrizeOrderVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinCreatePrizeOrderImple extends BasePresenterImpl implements WinCreatePrizeOrderPresenter {
    private Context context;
    private WinCreatePrizeOrderListener listener;

    public WinCreatePrizeOrderImple(Context context, WinCreatePrizeOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winCreatePrizeOrder(WinCreatePrizeOrderVo vo) {
        listener.onRequestStart();
        // The subscription goes to the inherited addSubscription, and no handle to it is kept in
        // this class.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winCreatePrizeOrder(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinCreatePrizeOrderModel>() {
                    // Nothing happens on completion; a stream with no item and no error never
                    // sends onRequestFinish.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinCreatePrizeOrderModel model) {
                        // The finish hook runs before the model is delivered in every success
                        // case.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
