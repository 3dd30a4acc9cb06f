/*
 * Loads one page of shop-opening payment orders. The caller's map gets pageNo and pageSize written
 * into it and is signed by HttpUtils.signForObject. The same page values and the map then go to
 * the store API's openShopPaymentOrder call, which runs on the io scheduler. The listener is
 * called back on the Android main thread, with onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.setUpShop.paymentOrder;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.PaymentOrderPageModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置商铺-开通商铺-支付订单列表
 */

public class PaymentOrderPageImple extends BasePresenterImpl implements PaymentOrderPagePresenter {

    private Context context;
    private PaymentOrderPageListener paymentOrderPageListener;

    public PaymentOrderPageImple(Context context, PaymentOrderPageListener listener) {
        this.context = context;
        this.paymentOrderPageListener = listener;
    }

    /**
     * Changes the caller's map, so the map must be writable. For pageNo 2 and pageSize 20, the map
     * gains "pageNo"=2 and "pageSize"=20, replacing any values already under those keys.
     */
    private void sign(int pageNo, int pageSize, Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Signing runs after the paging entries are added, so they are in the map when
        // signForObject processes it.
        HttpUtils.signForObject(map);
    }

    @Override
    public void paymentOrderPage(int pageNo, int pageSize, Map<String, Object> map) {
        sign(pageNo, pageSize, map);

        paymentOrderPageListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().openShopPaymentOrder(pageNo, pageSize, map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PaymentOrderPageModel>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                paymentOrderPageListener.onRequestFinish();
                                paymentOrderPageListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(PaymentOrderPageModel model) {
                                paymentOrderPageListener.onRequestFinish();
                                paymentOrderPageListener.getData(model);
                            }
                        })
        );
    }
}
