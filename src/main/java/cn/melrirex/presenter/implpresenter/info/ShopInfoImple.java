/*
 * Loads one shop's details by provider id and reports them to a ShopInfoListener. shopInfo builds
 * a signing string from the id, signals onRequestStart, and calls the store API service's
 * shop_info with the id directly, not with a map. The request runs on an IO thread and its
 * callbacks run on the Android main thread. Both outcomes call onRequestFinish before getData or
 * showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.ShopInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.ShopInfoListener;
import cn.melrirex.presenter.intermediator.info.ShopInfoPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopInfoImple extends BasePresenterImpl implements ShopInfoPresenter {

    private Context context;

    private ShopInfoListener shopInfoListener;

    public ShopInfoImple(Context context, ShopInfoListener shopInfoListener) {
        this.context = context;
        this.shopInfoListener = shopInfoListener;
    }

    /**
     * Lets the Observer callbacks read the private listener through ShopInfoImple.this.
     */
    public static ShopInfoListener getShopInfoListener(ShopInfoImple o){
        return o.shopInfoListener;
    }

    /**
     * Concatenates the literal "goodsNo" with the id and passes the result to HttpUtils.sign. For
     * example, providerId "42" gives "goodsNo42".
     */
    private void sign(String providerId){
        HttpUtils.sign("goodsNo"+providerId);
    }

    @Override
    public void shopInfo(String providerId) {
        sign(providerId);
        shopInfoListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getStoreApiService().shop_info(providerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The error is converted by ExceptionHandle, and only its message field
                    // reaches the listener.
                    @Override
                    public void onError(Throwable e) {
                        getShopInfoListener(ShopInfoImple.this).onRequestFinish();
                        getShopInfoListener(ShopInfoImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ShopInfoModel shopInfoModel) {
                        getShopInfoListener(ShopInfoImple.this).onRequestFinish();
                        getShopInfoListener(ShopInfoImple.this).getData(shopInfoModel);
                    }
                });

        addSubscription(subscription);
    }
}
