/*
 * Sends an order-complete request through the store API service and reports its progress and
 * result to an OrderCompleteListener. completeOrder hands the caller's map to
 * HttpUtils.signForObject, tells the listener the request has started, then runs order_complete on
 * an IO thread and delivers the reply on the Android main thread. Whether the call reaches onNext
 * or onError, the listener gets onRequestFinish first and then either the model or an error
 * message.
 */
package cn.melrirex.presenter.implpresenter.manager.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.order.OrderCompleteModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.order.OrderCompleteListener;
import cn.melrirex.presenter.intermediator.manager.order.OrderCompletePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCompleteImple extends BasePresenterImpl implements OrderCompletePresenter {

    private Context context;
    private OrderCompleteListener orderCompleteListener;

    public OrderCompleteImple(Context context, OrderCompleteListener orderCompleteListener) {
        this.context = context;
        this.orderCompleteListener = orderCompleteListener;
    }


    @Override
    public void completeOrder(Map<String, Object> params) {
        // This runs before the request is built, so order_complete receives the same map object
        // after signForObject has handled it.
        HttpUtils.signForObject(params);
        orderCompleteListener.onRequestStart();
        // The subscription goes to addSubscription inherited from BasePresenterImpl; this class
        // keeps no reference to it.
        addSubscription(ApiManager.getInstence().getStoreApiService()
                .order_complete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCompleteModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        orderCompleteListener.onRequestFinish();
                        orderCompleteListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(OrderCompleteModel model) {
                        orderCompleteListener.onRequestFinish();
                        orderCompleteListener.getData(model);
                    }
                }));
    }
}
