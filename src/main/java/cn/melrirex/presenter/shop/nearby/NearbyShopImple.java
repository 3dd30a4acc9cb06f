/*
 * Loads nearby shops and reports them to a NearbyShopListener. nearbyShop passes its params and
 * headMap maps unchanged to the store API service's nearbyShop call. The request is subscribed on
 * Schedulers.io(), and results are observed on the Android main thread, so listener callbacks may
 * update views. The subscription is handed to addSubscription from BasePresenterImpl. Each emitted
 * model triggers onRequestFinish and then getData; an error triggers onRequestFinish and then
 * showError with a message from ExceptionHandle.
 */
package cn.melrirex.presenter.shop.nearby;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shop.NearbyShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearbyShopImple extends BasePresenterImpl implements NearbyShopPresenter {

    private Context context;
    private NearbyShopListener nearbyShopListener;

    public NearbyShopImple(Context context, NearbyShopListener nearbyShopListener) {
        this.context = context;
        this.nearbyShopListener = nearbyShopListener;
    }

    @Override
    public void nearbyShop(Map<String, Object> params, Map<String, Object> headMap) {
        // Called synchronously before subscribing, so the listener is in its started state before
        // any result can arrive.
        nearbyShopListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().nearbyShop(params, headMap)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NearbyShopModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        nearbyShopListener.onRequestFinish();
                                        nearbyShopListener.showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(NearbyShopModel nearbyShopModel) {
                                        nearbyShopListener.onRequestFinish();
                                        nearbyShopListener.getData(nearbyShopModel);
                                    }
                                })
        );
    }


}
