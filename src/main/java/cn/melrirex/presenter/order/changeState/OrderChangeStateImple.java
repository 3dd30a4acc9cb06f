/*
 * Changes an order's status through the store API service and reports back to a listener.
 * orderChangeState passes the order number and status to the service unchanged. It calls
 * onRequestStart, runs the call on an RxJava IO thread and observes it on the Android main thread.
 * Success and failure both call onRequestFinish before getData or showError. The subscription is
 * handed to the inherited addSubscription.
 */
package cn.melrirex.presenter.order.changeState;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderChangeStateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改状态
 */

public class OrderChangeStateImple extends BasePresenterImpl implements OrderChangeStatePresenter {

    private Context context;
    private OrderChangeStateListener listener;

    public OrderChangeStateImple(Context context, OrderChangeStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void orderChangeState(String orderNumber, String status) {
        // Runs before the request is built, so a null listener throws a NullPointerException here
        // and no status change is sent.
        listener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getStoreApiService()
                        .orderChangeState(orderNumber, status)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderChangeStateModel>() {
                            // ExceptionHandle turns the error into a message shown after
                            // onRequestFinish.
                            @Override
                            public void onError(Throwable e) {
                                getOrderChangeStateListener(OrderChangeStateImple.this).onRequestFinish();
                                getOrderChangeStateListener(OrderChangeStateImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            // Nothing happens on completion, so a stream that ends without a model
                            // never calls onRequestFinish or getData.
                            @Override
                            public void onCompleted() {

                            }

                            // If the stream emits more than one model, onRequestFinish and getData
                            // run once for each.
                            @Override
                            public void onNext(OrderChangeStateModel model) {
                                getOrderChangeStateListener(OrderChangeStateImple.this).onRequestFinish();
                                getOrderChangeStateListener(OrderChangeStateImple.this).getData(model);
                            }
                        })
        );
    }

    /**
     * The observer callbacks reach the listener through this static getter.
     */
    public static OrderChangeStateListener getOrderChangeStateListener(OrderChangeStateImple imple) {
        return imple.listener;
    }
}
