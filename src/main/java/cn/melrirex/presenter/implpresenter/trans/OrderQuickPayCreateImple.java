/*
 * Creates a quick-pay order on the server and passes the created OrderQuickCreateModel, or an
 * error message, to an OrderQuickPayCreateListener. createQuickPayOrder runs the parameter map
 * through HttpUtils.signForObject, signals onRequestStart, and subscribes to the store API's
 * create_quick_pay_order call on an io thread with results observed on the main thread. Both the
 * success and the error path call onRequestFinish first, so a start is always paired with a finish
 * once the call ends either way.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.OrderQuickCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.OrderQuickPayCreateListener;
import cn.melrirex.presenter.intermediator.trans.OrderQuickPayCreatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderQuickPayCreateImple  extends BasePresenterImpl implements OrderQuickPayCreatePresenter {
    private Context context;
    /**
     * Target of all four callbacks; there is no null check, so it must be supplied to the
     * constructor.
     */
    private OrderQuickPayCreateListener orderQuickPayCreateListener;

    public OrderQuickPayCreateImple(Context context, OrderQuickPayCreateListener orderQuickPayCreateListener){
        this.context = context;
        this.orderQuickPayCreateListener = orderQuickPayCreateListener;
    }
    @Override
    public void createQuickPayOrder(Map<String, Object> pm) {
        // The map is handed over before the API call reads it, so any changes made here travel
        // with the request.
        HttpUtils.signForObject(pm);
        // Called on the caller's thread before subscribing, so the listener sees the start before
        // any result can arrive.
        orderQuickPayCreateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().create_quick_pay_order(pm)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderQuickCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error ends the request with no model; the listener gets only the text
                    // from ExceptionHandle.
                    @Override
                    public void onError(Throwable e) {
                        orderQuickPayCreateListener.onRequestFinish();
                        orderQuickPayCreateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(OrderQuickCreateModel orderQuickCreateModel) {
                        orderQuickPayCreateListener.onRequestFinish();
                        orderQuickPayCreateListener.getData(orderQuickCreateModel);
                    }
                }));
    }
}
