/*
 * Submits a jd order and reports progress and outcome to a JdSubmitOrderListener. jdSubmitOrder
 * calls onRequestStart, then builds the request from the api service, runs it on an IO thread and
 * observes it on the Android main thread, so the listener callbacks may update views. On success
 * or error, onRequestFinish is called first, and then the reply model or an error message is
 * handed over. The subscription is passed to addSubscription on the base presenter.
 */
package cn.melrirex.presenter.jd.order.submit;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdSubmitOrderModel;
import cn.melrirex.model.jd.order.JdSubmitOrderVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * jd
 * 提交订单
 */
public class JdSubmitOrderImple extends BasePresenterImpl implements JdSubmitOrderPresenter {
    private Context context;
    private JdSubmitOrderListener listener;

    public JdSubmitOrderImple(Context context, JdSubmitOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdSubmitOrder(JdSubmitOrderVo jdSubmitOrderVo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdSubmitOrder(jdSubmitOrderVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdSubmitOrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // ExceptionHandle turns the throwable into a display text, and only its
                        // message field reaches the view.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdSubmitOrderModel jdSubmitOrderModel) {
                        listener.onRequestFinish();
                        listener.getData(jdSubmitOrderModel);
                    }
                }));
    }
}
