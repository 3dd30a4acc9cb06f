/*
 * Creates an order paid with points through the store API service and reports the outcome to a
 * listener. orderCreateByIntegral forwards a parameter map to createOrderByIntegral unchanged and
 * calls onRequestStart. The call runs on an RxJava IO thread and is observed on the Android main
 * thread. Both outcomes call onRequestFinish before getData or showError. The subscription is
 * passed to the inherited addSubscription.
 */
package cn.melrirex.presenter.order.orderCreateByIntegral;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderCreateByIntegralModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单创建，积分
 */

public class OrderCreateByIntegralImple extends BasePresenterImpl implements OrderCreateByIntegralPresenter {

    private Context context;
    private OrderCreateByIntegralListener orderCreateByIntegralListener;

    public OrderCreateByIntegralImple(Context context, OrderCreateByIntegralListener orderCreateByIntegralListener) {
        this.context = context;
        this.orderCreateByIntegralListener = orderCreateByIntegralListener;
    }

    /**
     * The observer callbacks below fetch the listener through this getter.
     */
    public static OrderCreateByIntegralListener getOrderCreateByIntegralListener(OrderCreateByIntegralImple imple) {
        return imple.orderCreateByIntegralListener;
    }

    @Override
    public void orderCreateByIntegral(Map<String, Object> params) {
        // Runs before the request is built, so a null listener throws a NullPointerException here
        // and no order is created.
        orderCreateByIntegralListener.onRequestStart();
        // The map is not checked here, so its keys and values reach the service call exactly as
        // the caller built them.
        addSubscription(
                ApiManager.getInstence().getStoreApiService()
                        .createOrderByIntegral(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderCreateByIntegralModel>() {
                            // ExceptionHandle converts the error into a message, shown only after
                            // onRequestFinish.
                            @Override
                            public void onError(Throwable e) {
                                getOrderCreateByIntegralListener(OrderCreateByIntegralImple.this).onRequestFinish();
                                getOrderCreateByIntegralListener(OrderCreateByIntegralImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            // Nothing is done on completion, so a stream that ends without a model
                            // never calls onRequestFinish or getData.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(OrderCreateByIntegralModel model) {
                                getOrderCreateByIntegralListener(OrderCreateByIntegralImple.this).onRequestFinish();
                                getOrderCreateByIntegralListener(OrderCreateByIntegralImple.this).getData(model);
                            }
                        })
        );
    }

}
