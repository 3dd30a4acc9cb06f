/*
 * Sends a payment-confirmation request and delivers the result to a ConfirmPayListener. confirmPay
 * hands the map to HttpUtils.signForObject, calls onRequestStart, then subscribes to the store
 * API's confirm_pay call with work on an io thread and callbacks on the main thread. Each outcome
 * ends the listener's request state with onRequestFinish before passing on either a
 * ConfirmPayModel or an error message. addSubscription from BasePresenterImpl keeps the
 * subscription.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.ConfirmPayModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.ConfirmPayListener;
import cn.melrirex.presenter.intermediator.trans.ConfirmPayPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明：确认支付
 */

public class ConfirmPayImple  extends BasePresenterImpl implements ConfirmPayPresenter {
    private Context context;
    /**
     * Set once in the constructor and called directly from every callback, so a null listener
     * throws NullPointerException at onRequestStart.
     */
    private ConfirmPayListener confirmPayListener;

    public ConfirmPayImple(Context context, ConfirmPayListener confirmPayListener){
        this.context = context;
        this.confirmPayListener = confirmPayListener;
    }
    @Override
    public void confirmPay(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        confirmPayListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().confirm_pay(map)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfirmPayModel>() {
                    // Left empty because onRequestFinish has already run in onNext, so completion
                    // needs no further listener call.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        confirmPayListener.onRequestFinish();
                        confirmPayListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Finish comes before getData, so the listener's loading state is already
                    // closed when it handles the model.
                    @Override
                    public void onNext(ConfirmPayModel model) {
                        confirmPayListener.onRequestFinish();
                        confirmPayListener.getData(model);
                    }
                }));
    }
}
