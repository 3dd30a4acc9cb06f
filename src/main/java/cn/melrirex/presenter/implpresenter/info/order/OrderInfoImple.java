/*
 * Fetches the details of one order by its code and delivers them to an OrderInfoListener.
 * orderInfo() signs the code, sends onRequestStart, and subscribes to the store API's
 * find_order_info call. The request runs on the IO scheduler and its results arrive on the Android
 * main thread. Success and failure both send onRequestFinish first, then either getData with the
 * OrderInfoModel or showError with a message from ExceptionHandle.
 */
package cn.melrirex.presenter.implpresenter.info.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.order.OrderInfoListener;
import cn.melrirex.presenter.intermediator.info.order.OrderInfoPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderInfoImple extends BasePresenterImpl implements OrderInfoPresenter {
    private Context context;
    private OrderInfoListener orderInfoListener;

    public OrderInfoImple(Context context, OrderInfoListener orderInfoListener) {
        this.context = context;
        this.orderInfoListener = orderInfoListener;
    }

    @Override
    public void orderInfo(String orderCode) {
        // Signing comes before onRequestStart, so if sign throws, the listener never sees a start
        // without a matching finish.
        sign(orderCode);
        orderInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().find_order_info(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The listener gets only the message text that ExceptionHandle.handleException
                    // derives from the throwable, not the throwable itself.
                    @Override
                    public void onError(Throwable e) {
                        orderInfoListener.onRequestFinish();
                        orderInfoListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    @Override
                    public void onNext(OrderInfoModel model) {
                        orderInfoListener.onRequestFinish();
                        orderInfoListener.getData(model);
                    }
                })
        );
    }

    /**
     * As in the logistics lookup, the builder gets the raw order code with no key prefix, so
     * "O100" gives "O100".
     */
    private void sign(String orderCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(orderCode);
        HttpUtils.sign(sb);
    }
}
