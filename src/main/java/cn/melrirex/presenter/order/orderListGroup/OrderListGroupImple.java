/*
 * Requests a grouped order list using separate header and option maps and reports the result to an
 * OrderListGroupListener. The listener gets onRequestStart first, then onRequestFinish, then
 * either getData with the OrderListGroupModel or showError with the message ExceptionHandle
 * derives from the error.
 */
package cn.melrirex.presenter.order.orderListGroup;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderListGroupModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListGroupImple extends BasePresenterImpl implements OrderListGroupPresenter {
    private Context context;
    private OrderListGroupListener orderListGroupListener;

    public OrderListGroupImple(Context context, OrderListGroupListener orderListGroupListener) {
        this.context = context;
        this.orderListGroupListener = orderListGroupListener;
    }

    @Override
    public void orderListGroup(Map<String, Object> headers, Map<String, Object> options) {
        // Runs on the caller's thread before subscribing, ahead of any callback delivered on the
        // main thread.
        orderListGroupListener.onRequestStart();
        // Both maps go unchanged to the store API service; the work runs on the io scheduler,
        // results are observed on the Android main thread, and the subscription is handed to
        // addSubscription.
        addSubscription(ApiManager.getInstence()
                        .getStoreApiService()
                        .orderListGroup(headers, options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderListGroupModel>() {
                            // Does nothing, so finishing is reported only by onNext or onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                orderListGroupListener.onRequestFinish();
                                orderListGroupListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(OrderListGroupModel mdl) {
                                // Finish comes before getData, so the request is marked ended
                                // before the model is handed over.
                                orderListGroupListener.onRequestFinish();
                                orderListGroupListener.getData(mdl);
                            }
                        })
        );
    }
}
