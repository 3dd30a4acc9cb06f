/*
 * Sends a caller-built parameter map to the store API's shop-opening information endpoint and
 * reports the result to an OpenShopInfoListener. openShopInfo passes the map through
 * HttpUtils.signForObject, signals start, and subscribes to the request on the IO scheduler.
 * Callbacks arrive on the Android main thread, where onRequestFinish is called before either
 * getData with the model or showError with a message.
 */
package cn.melrirex.presenter.setUpShop.openShopInfo;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.OpenShopInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 用于开店的信息逻辑层
 */

public class OpenShopInfoImple extends BasePresenterImpl implements OpenShopInfoPresenter {
    private Context context;
    private OpenShopInfoListener openShopInfoListener;

    public OpenShopInfoImple(Context context, OpenShopInfoListener openShopInfoListener) {
        this.context = context;
        this.openShopInfoListener = openShopInfoListener;
    }

    /**
     * Gives the anonymous Observer access to the listener through OpenShopInfoImple.this.
     */
    public static OpenShopInfoListener getOpenShopInfoListener(OpenShopInfoImple categoryListImple){
        return categoryListImple.openShopInfoListener;
    }

    /**
     * The caller's map is handed to signForObject first, and the same instance is then passed to
     * openShopInfo on the API service; the return value of signForObject is ignored.
     */
    @Override
    public void openShopInfo(Map<String, Object> commitmentRsa) {
        //初始化另一种签名方式
        HttpUtils.signForObject(commitmentRsa);
        // Called before subscription, so start precedes the finish delivered later on the main
        // thread.
        openShopInfoListener.onRequestStart();
        // Registers the Rx subscription with the base presenter via addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().openShopInfo(commitmentRsa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenShopInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is sent before showError, whose text comes from
                        // ExceptionHandle.handleException.
                        getOpenShopInfoListener(OpenShopInfoImple.this).onRequestFinish();
                        getOpenShopInfoListener(OpenShopInfoImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(OpenShopInfoModel openShopInfoModel) {
                        // On success the order is likewise finish, then getData with the unchanged
                        // model.
                        getOpenShopInfoListener(OpenShopInfoImple.this).onRequestFinish();
                        getOpenShopInfoListener(OpenShopInfoImple.this).getData(openShopInfoModel);
                    }
                }));
    }
}
