/*
 * Sends the store API service's order_state request and forwards the outcome to an
 * OrderStateListener. orderState passes the caller's map through the private sign step, announces
 * the start to the listener, then subscribes with the request running on the IO scheduler and
 * results observed on the Android main thread. The listener sees onRequestStart, then
 * onRequestFinish followed by getData on success or showError on failure.
 */
package cn.melrirex.presenter.implpresenter.manager.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.order.OrderStateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.order.OrderStateListener;
import cn.melrirex.presenter.intermediator.manager.order.OrderStatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderStateImple extends BasePresenterImpl implements OrderStatePresenter{

    private Context context;
    private OrderStateListener orderStateListener;

    public OrderStateImple(Context context, OrderStateListener orderStateListener) {
        this.context = context;
        this.orderStateListener = orderStateListener;
    }


    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);
    }

    /**
     * sign has to come first, because the map is passed to order_state unchanged after that call.
     */
    @Override
    public void orderState(Map<String, Object> params) {
        sign(params);
        orderStateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService()
                .order_state(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderStateModel>() {
                    // Nothing happens here. onRequestFinish comes only from onNext or onError,
                    // which keeps it paired with the data or the error it precedes.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        orderStateListener.onRequestFinish();
                        orderStateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(OrderStateModel orderStateModel) {
                        orderStateListener.onRequestFinish();
                        orderStateListener.getData(orderStateModel);
                    }
                }));
    }
}
