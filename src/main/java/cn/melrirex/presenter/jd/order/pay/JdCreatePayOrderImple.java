/*
 * Sends a JD pay-order creation request and reports its progress and outcome to a
 * JdCreatePayOrderListener. jdCreatePayOrder signals start, runs the API call on the RxJava IO
 * scheduler, and switches to the Android main thread to deliver either the result model or an
 * error message, signalling finish first in both cases.
 */
package cn.melrirex.presenter.jd.order.pay;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdCreatePayOrderModel;
import cn.melrirex.model.jd.order.JdCreatePayOrderVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdCreatePayOrderImple extends BasePresenterImpl implements JdCreatePayOrderPresenter {
    private JdCreatePayOrderListener listener; // 请求回调监听
    private Context context; // 上下文

    public JdCreatePayOrderImple(Context context, JdCreatePayOrderListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdCreatePayOrder(JdCreatePayOrderVo jdCreatePayOrderVo) {
        // This runs on the caller's thread before the request is built, so a null listener fails
        // here with a NullPointerException.
        listener.onRequestStart();
        // The value object goes to the service unchanged, and the resulting subscription is handed
        // to addSubscription from BasePresenterImpl.
        addSubscription(ApiManager.getInstence().getJdApiService().jdCreatePayOrder(jdCreatePayOrderVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdCreatePayOrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is signalled before showError so the listener can end its loading
                        // state before it displays the message text taken from ExceptionHandle.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdCreatePayOrderModel jdCreatePayOrderModel) {
                        // onCompleted does nothing, so the finish signal comes only from this
                        // method or onError.
                        listener.onRequestFinish();
                        listener.getData(jdCreatePayOrderModel);
                    }
                }));
    }

}
