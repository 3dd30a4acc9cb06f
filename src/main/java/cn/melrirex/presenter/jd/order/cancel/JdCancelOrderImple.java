/*
 * Cancels an order through the Jd API service and reports the reply to a JdCancelOrderListener.
 * jdCancelOrder passes its string argument to the service unchanged, runs the call on RxJava's IO
 * scheduler and observes it on the Android main thread. Every outcome signals onRequestFinish
 * first, then getData with the reply or showError with a message.
 */
package cn.melrirex.presenter.jd.order.cancel;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdCancelOrderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *京东 取消订单
 */
public class JdCancelOrderImple extends BasePresenterImpl implements JdCancelOrderPresenter {

    private Context context;
    private JdCancelOrderListener listener;

    public JdCancelOrderImple(Context context, JdCancelOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdCancelOrder(String vo) {
        // Sent on the caller's thread before the request is subscribed, so the listener can show
        // its loading state first.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdCancelOrder(vo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JdCancelOrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdCancelOrderModel resultinfo) {
                        listener.onRequestFinish();
                        listener.getData(resultinfo);
                    }
                }
            ));
    }
}
