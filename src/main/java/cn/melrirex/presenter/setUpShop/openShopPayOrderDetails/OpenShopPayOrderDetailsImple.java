/*
 * Fetches the details of one shop-opening payment order, identified by an order sign string. The
 * listener gets onRequestStart on the calling thread, and the store API call runs on the io
 * scheduler. On the Android main thread, onRequestFinish is then followed by getData or by
 * showError.
 */
package cn.melrirex.presenter.setUpShop.openShopPayOrderDetails;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.OpenShopPayOrderDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置商铺-开通商铺-平台开通商铺？-开通商铺支付订单详情
 */

public class OpenShopPayOrderDetailsImple extends BasePresenterImpl implements OpenShopPayOrderDetailsPresenter {

    private Context context;
    private OpenShopPayOrderDetailsListener openShopPayOrderDetailsListener;

    public OpenShopPayOrderDetailsImple(Context context, OpenShopPayOrderDetailsListener listener) {
        this.context = context;
        this.openShopPayOrderDetailsListener = listener;
    }

    @Override
    public void openShopPayOrderDetails(String orderSign) {

        // The order sign goes to the service as given, with no map and no signForObject step,
        // unlike the create request.
        openShopPayOrderDetailsListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().openShopPayOrderDetails(orderSign)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OpenShopPayOrderDetailsModel>() {

                            // Nothing runs on completion; the finish callback is tied to onNext
                            // and onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Finish is reported before the error text, which ExceptionHandle
                                // builds from the throwable.
                                openShopPayOrderDetailsListener.onRequestFinish();
                                openShopPayOrderDetailsListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(OpenShopPayOrderDetailsModel model) {
                                openShopPayOrderDetailsListener.onRequestFinish();
                                openShopPayOrderDetailsListener.getData(model);
                            }
                        })
        );
    }
}
