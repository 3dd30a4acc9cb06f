/*
 * Lists shops of a given type and reports them to a ShopListByTypeListener. shopListByType passes
 * the map to HttpUtils.signForObject, signals onRequestStart, and then calls the store API
 * service's shopListByType with that map. subscribeOn moves the request to an IO thread, and
 * observeOn delivers callbacks on the Android main thread. Each outcome calls onRequestFinish
 * first, then either getData with the model or showError with the converted message.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.ShopListByTypeModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.ShopListByTypeListener;
import cn.melrirex.presenter.intermediator.info.ShopListByTypePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopListByTypeImple extends BasePresenterImpl implements ShopListByTypePresenter {
    private Context context;

    private ShopListByTypeListener shopListByTypeListener;

    public ShopListByTypeImple(Context context, ShopListByTypeListener shopListByTypeListener) {
        this.context = context;
        this.shopListByTypeListener = shopListByTypeListener;
    }

    /**
     * Static accessor the anonymous Observer uses via ShopListByTypeImple.this. It returns the
     * listener stored by the constructor.
     */
    public static ShopListByTypeListener getShopListByTypeListener(ShopListByTypeImple o) {
        return o.shopListByTypeListener;
    }

    @Override
    public void shopListByType(Map<String, Object> map) {
        // The map is signed before the service call, which receives the same map reference.
        HttpUtils.signForObject(map);
        shopListByTypeListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getStoreApiService().shopListByType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopListByTypeModel>() {
                    // Empty on purpose, because finish is signalled in onNext and onError. A
                    // stream that completes without any item never calls onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getShopListByTypeListener(ShopListByTypeImple.this).onRequestFinish();
                        getShopListByTypeListener(ShopListByTypeImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ShopListByTypeModel shopListByTypeModel) {
                        getShopListByTypeListener(ShopListByTypeImple.this).onRequestFinish();
                        getShopListByTypeListener(ShopListByTypeImple.this).getData(shopListByTypeModel);
                    }
                });

        // Hands the Subscription to the base presenter.
        addSubscription(subscription);
    }
}
