/*
 * Fetches an order count from the store API service for a given order number and reports it to a
 * listener. orderCount signals the start and subscribes to the service call on an RxJava IO
 * thread, with the result observed on the Android main thread. Either outcome calls
 * onRequestFinish before getData or showError. The subscription is passed to the inherited
 * addSubscription.
 */
package cn.melrirex.presenter.order.count;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderCountModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单数量
 */

public class OrderCountImple extends BasePresenterImpl implements OrderCountPresenter {

    private Context context;
    private OrderCountListener listener;

    public OrderCountImple(Context context, OrderCountListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void orderCount(String orderNumber) {
        // Called before the request is built, so a null listener throws here and nothing is
        // fetched.
        listener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getStoreApiService()
                        .orderCount(orderNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderCountModel>() {
                            // The error message comes from ExceptionHandle and is shown after
                            // onRequestFinish.
                            @Override
                            public void onError(Throwable e) {
                                getOrderCountListener(OrderCountImple.this).onRequestFinish();
                                getOrderCountListener(OrderCountImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            // Empty: completion without a model skips onRequestFinish and getData
                            // entirely.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(OrderCountModel model) {
                                getOrderCountListener(OrderCountImple.this).onRequestFinish();
                                getOrderCountListener(OrderCountImple.this).getData(model);
                            }
                        })
        );
    }

    /**
     * Static access to the listener, used by the observer callbacks.
     */
    public static OrderCountListener getOrderCountListener(OrderCountImple imple) {
        return imple.listener;
    }
}
