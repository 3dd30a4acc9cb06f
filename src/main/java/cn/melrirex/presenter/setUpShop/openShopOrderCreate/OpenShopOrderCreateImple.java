/*
 * Submits a caller-built parameter map to the store API to create a shop-opening payment order and
 * reports the response to an OpenShopOrderCreateListener. openShopOrderCreate runs the map through
 * HttpUtils.signForObject, then signals start. It then subscribes to the API call on the RxJava IO
 * scheduler, with results observed on the Android main thread. There, both the success and failure
 * paths call onRequestFinish first, then either getData with the model or showError with the
 * message derived from the exception.
 */
package cn.melrirex.presenter.setUpShop.openShopOrderCreate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.OpenShopOrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe:  开店订单支付信息实现逻辑层
 */
public class OpenShopOrderCreateImple extends BasePresenterImpl implements OpenShopOrderCreatePresenter {
    private Context context;
    private OpenShopOrderCreateListener openShopOrderCreateListener;

    public OpenShopOrderCreateImple(Context context, OpenShopOrderCreateListener openShopOrderCreateListener) {
        this.context = context;
        this.openShopOrderCreateListener = openShopOrderCreateListener;
    }

    /**
     * Static accessor through which the anonymous Observer reaches the listener, using
     * OpenShopOrderCreateImple.this.
     */
    public static OpenShopOrderCreateListener getOpenShopOrderCreateListener(OpenShopOrderCreateImple categoryListImple){
        return categoryListImple.openShopOrderCreateListener;
    }

    /**
     * signForObject is applied to the caller's map before the request; that same map object is
     * sent, and the return value of signForObject is not used.
     */
    @Override
    public void openShopOrderCreate(Map<String, Object> commitmentRsa) {
        //初始化另一种签名方式
        HttpUtils.signForObject(commitmentRsa);
        // Start goes out on the caller's thread before subscribing, ahead of any main-thread
        // callback.
        openShopOrderCreateListener.onRequestStart();
        // The resulting subscription is handed to addSubscription in the base presenter rather
        // than kept in this class.
        addSubscription(ApiManager.getInstence().getStoreApiService().openShopOrderCreate(commitmentRsa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenShopOrderCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish precedes showError; ExceptionHandle converts the throwable into
                        // an object whose message field is displayed.
                        getOpenShopOrderCreateListener(OpenShopOrderCreateImple.this).onRequestFinish();
                        getOpenShopOrderCreateListener(OpenShopOrderCreateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(OpenShopOrderCreateModel openShopOrderCreateModel) {
                        // Finish, then the created-order model passes to getData unchanged.
                        getOpenShopOrderCreateListener(OpenShopOrderCreateImple.this).onRequestFinish();
                        getOpenShopOrderCreateListener(OpenShopOrderCreateImple.this).getData(openShopOrderCreateModel);
                    }
                }));
    }
}
