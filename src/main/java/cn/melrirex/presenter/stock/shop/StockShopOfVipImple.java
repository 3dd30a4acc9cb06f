/*
 * Loads the VIP stock-shop goods and reports progress and results to a listener. stockShopOfVip
 * calls onRequestStart at once on the calling thread. It then sends the parameter map to the
 * function API service on the IO scheduler and observes on the Android main thread. The listener
 * therefore sees onRequestFinish followed by getData or showError on the UI thread, and the
 * subscription is passed to addSubscription.
 */
package cn.melrirex.presenter.stock.shop;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.stock.StockShopOfVipModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @fuction vip商品数据实现类
 */
public class StockShopOfVipImple extends BasePresenterImpl implements StockShopOfVipPresenter {
    private Context context;
    /**
     * All request callbacks go to this listener, which is called without a null check.
     */
    private StockShopOfVipListener listener;

    public StockShopOfVipImple(Context context, StockShopOfVipListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void stockShopOfVip(Map<String, Object> params) {
        listener.onRequestStart();
        // subscribeOn moves the network call off the caller's thread. observeOn ensures the
        // listener is called on the main thread, where views may be touched.
        Subscription subscription = ApiManager.getInstence().getFunctionApiService().stockShopOfVip(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StockShopOfVipModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error, so the error text always follows
                        // the end-of-request signal.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(StockShopOfVipModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                });
        addSubscription(subscription);
    }
}
