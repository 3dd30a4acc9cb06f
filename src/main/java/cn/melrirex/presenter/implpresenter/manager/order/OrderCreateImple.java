/*
 * Starts an order creation through the store API service's orderCreate call and relays the result
 * to an OrderCreateListener. orderCreate runs the private sign step on the caller's map, signals
 * onRequestStart, then subscribes to the request. The network work runs on the IO scheduler while
 * the observer callbacks arrive on the Android main thread. This lets the listener update views
 * directly from getData or showError.
 */
package cn.melrirex.presenter.implpresenter.manager.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.order.OrderCreateListener;
import cn.melrirex.presenter.intermediator.manager.order.OrderCreatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCreateImple extends BasePresenterImpl implements OrderCreatePresenter {

    private Context context;
    private OrderCreateListener orderCreateListener;

    public OrderCreateImple(Context context, OrderCreateListener orderCreateListener) {
        this.context = context;
        this.orderCreateListener = orderCreateListener;
    }


    /**
     * Keeps the HttpUtils.signForObject call in one helper, which orderCreate runs before building
     * the request.
     */
    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);
    }

    @Override
    public void orderCreate(Map<String, Object> params) {
        sign(params);
        orderCreateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService()
                .orderCreate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed call still ends the loading state with onRequestFinish before the
                    // error is shown. ExceptionHandle turns the throwable into an object, and only
                    // its message text reaches the listener.
                    @Override
                    public void onError(Throwable e) {
                        orderCreateListener.onRequestFinish();
                        orderCreateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(OrderCreateModel orderCreateModel) {
                        orderCreateListener.onRequestFinish();
                        orderCreateListener.getData(orderCreateModel);
                    }
                }));
    }
}
