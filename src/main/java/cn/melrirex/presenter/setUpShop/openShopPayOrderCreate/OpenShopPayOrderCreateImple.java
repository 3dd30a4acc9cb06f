/*
 * Sends the request that creates the payment order for opening a shop. The caller's parameter map
 * goes through HttpUtils.signForObject, the listener is told the request has started, and the
 * store API call runs on the io scheduler. Results come back on the Android main thread. The
 * listener gets onRequestFinish before getData or showError, so it can clear its loading state
 * before handling the result or the error.
 */
package cn.melrirex.presenter.setUpShop.openShopPayOrderCreate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.OpenShopPayOrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置商铺-开通商铺-平台开通商铺？-开通商铺支付订单创建
 */

public class OpenShopPayOrderCreateImple extends BasePresenterImpl implements OpenShopPayOrderCreatePresenter {

    private Context context;
    private OpenShopPayOrderCreateListener openShopPayOrderCreateListener;

    public OpenShopPayOrderCreateImple(Context context, OpenShopPayOrderCreateListener listener) {
        this.context = context;
        this.openShopPayOrderCreateListener = listener;
    }

    @Override
    public void openShopPayOrderCreate(Map<String, Object> map) {
        // Signing runs before the request is built, so the service receives the same map object
        // after signForObject has processed it.
        HttpUtils.signForObject(map);

        openShopPayOrderCreateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().openShopPayOrderCreate(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OpenShopPayOrderCreateModel>() {

                            // Nothing runs on completion; the finish callback is tied to onNext
                            // and onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                openShopPayOrderCreateListener.onRequestFinish();
                                openShopPayOrderCreateListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(OpenShopPayOrderCreateModel model) {
                                openShopPayOrderCreateListener.onRequestFinish();
                                openShopPayOrderCreateListener.getData(model);
                            }
                        })
        );
    }
}
