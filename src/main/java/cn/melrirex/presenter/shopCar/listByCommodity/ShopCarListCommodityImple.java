/*
 * Fetches the goods of one merchant's cart section from the store API service and delivers them to
 * a ShopCarListCommodityListener. shopCarListCommodity passes both maps straight to
 * shopCarCommodity and signals the start before the call. The call runs on a background thread,
 * and callbacks return on the main thread. Each callback sends the finish signal first, then the
 * ShopCarListCommodityModel or an error message.
 */
package cn.melrirex.presenter.shopCar.listByCommodity;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shopcar.ShopCarListCommodityModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 获取该商家的商品信息
 */
public class ShopCarListCommodityImple extends BasePresenterImpl implements ShopCarListCommodityPresenter {

    private Context context;
    /**
     * Set once in the constructor; every callback uses it unchecked, so a null listener would fail
     * on the first call.
     */
    private ShopCarListCommodityListener shopCarListCommodityListener;

    public ShopCarListCommodityImple(Context context, ShopCarListCommodityListener shopCarListCommodityListener) {
        this.context = context;
        this.shopCarListCommodityListener = shopCarListCommodityListener;
    }

    @Override
    public void shopCarListCommodity(Map<String, Object> queryMap, Map<String, Object> pathMap) {
        shopCarListCommodityListener.onRequestStart();
        // queryMap and pathMap are forwarded unchanged; their keys must match what
        // shopCarCommodity expects. Work happens on the io scheduler and results arrive on the
        // Android main thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().shopCarCommodity(queryMap,pathMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCarListCommodityModel>() {
                    // Empty on purpose; finishing is already handled in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        shopCarListCommodityListener.onRequestFinish();
                        // The throwable is turned by ExceptionHandle.handleException into an
                        // object whose message field is shown.
                        shopCarListCommodityListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ShopCarListCommodityModel shopCarListCommodityModel) {
                        shopCarListCommodityListener.onRequestFinish();
                        shopCarListCommodityListener.getData(shopCarListCommodityModel);
                    }
                }));
    }
}
