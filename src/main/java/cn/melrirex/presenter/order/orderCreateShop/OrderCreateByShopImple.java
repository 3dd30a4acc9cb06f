/*
 * Sends a create-order request built from an options map and reports the outcome to an
 * OrderCreateByShopListener. The listener hears onRequestStart before the call, then
 * onRequestFinish, then either getData with the OrderCreateByShopModel or showError with the
 * message that ExceptionHandle builds from the failure.
 */
package cn.melrirex.presenter.order.orderCreateShop;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderCreateByShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCreateByShopImple extends BasePresenterImpl implements OrderCreateByShopPresenter {
    private Context context;
    private OrderCreateByShopListener orderCreateByShopListener;

    public OrderCreateByShopImple(Context context, OrderCreateByShopListener orderCreateByShopListener) {
        this.context = context;
        this.orderCreateByShopListener = orderCreateByShopListener;
    }

    @Override
    public void orderCreateByShop(Map<String, Object> options) {
        // Called synchronously before the request is subscribed, so the start hook runs before any
        // finish callback, which arrives later on the main thread.
        orderCreateByShopListener.onRequestStart();
        // The call runs on the RxJava io scheduler and its callbacks come back on the Android main
        // thread; the subscription is passed to addSubscription inherited from BasePresenterImpl.
        addSubscription(ApiManager.getInstence()
                        .getStoreApiService()
                        .createOrderByShop(options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderCreateByShopModel>() {
                            // Left empty, so onRequestFinish is signalled only from onNext or
                            // onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                orderCreateByShopListener.onRequestFinish();
                                orderCreateByShopListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(OrderCreateByShopModel mdl) {
                                // Finish is reported before the data, so the listener learns the
                                // request has ended before it receives the model.
                                orderCreateByShopListener.onRequestFinish();
                                orderCreateByShopListener.getData(mdl);
                            }
                        })
        );
    }
}
