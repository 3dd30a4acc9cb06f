/*
 * Asks the store API for shipping fees for a list of OrderShippingFeeRequest items and reports the
 * result to an OrderShippingFeeListener. The listener sees onRequestStart, then onRequestFinish,
 * followed by getData with the OrderShippingFeeModel on success or showError with the
 * ExceptionHandle message on failure.
 */
package cn.melrirex.presenter.order.orderShippingFee;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderShippingFeeModel;
import cn.melrirex.model.order.OrderShippingFeeRequest;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderShippingFeeImple extends BasePresenterImpl implements OrderShippingFeePresenter {
    private Context context;
    private OrderShippingFeeListener orderShippingFeeListener;

    public OrderShippingFeeImple(Context context, OrderShippingFeeListener orderShippingFeeListener) {
        this.context = context;
        this.orderShippingFeeListener = orderShippingFeeListener;
    }

    @Override
    public void orderShippingFee(List<OrderShippingFeeRequest> options) {
        // Signalled synchronously before the request is subscribed, so it runs before any finish
        // callback.
        orderShippingFeeListener.onRequestStart();
        // The whole request list is sent in one call on the io scheduler; callbacks are observed
        // on the Android main thread, and the subscription goes to addSubscription from
        // BasePresenterImpl.
        addSubscription(ApiManager.getInstence()
                        .getStoreApiService()
                        .orderShippingFee(options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderShippingFeeModel>() {
                            // Empty, so onRequestFinish depends on onNext or onError being called.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                orderShippingFeeListener.onRequestFinish();
                                orderShippingFeeListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(OrderShippingFeeModel mdl) {
                                // Finish precedes getData, so the request counts as ended before
                                // the listener handles the fee model.
                                orderShippingFeeListener.onRequestFinish();
                                orderShippingFeeListener.getData(mdl);
                            }
                        })
        );
    }
}
