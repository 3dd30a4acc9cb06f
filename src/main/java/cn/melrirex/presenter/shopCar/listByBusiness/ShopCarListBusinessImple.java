/*
 * Asks the store API service for the cart's merchant list for a mobile number and hands the result
 * to a ShopCarListBusinessListener. shopCarListBusiness signals the start, runs the call on a
 * background thread, and on the main thread sends a finish signal. That signal is followed by
 * either the ShopCarListBusinessModel or an error message.
 */
package cn.melrirex.presenter.shopCar.listByBusiness;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shopcar.ShopCarListBusinessModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 购物车商家列表
 */
public class ShopCarListBusinessImple extends BasePresenterImpl implements ShopCarListBusinessPresenter {

    private Context context;
    /**
     * Set in the constructor and used without a null check by every callback, so it must be
     * non-null.
     */
    private ShopCarListBusinessListener shopCarListBusinessListener;

    public ShopCarListBusinessImple(Context context, ShopCarListBusinessListener shopCarListBusinessListener) {
        this.context = context;
        this.shopCarListBusinessListener = shopCarListBusinessListener;
    }

    @Override
    public void shopCarListBusiness(String mobile) {
        shopCarListBusinessListener.onRequestStart();
        // The request runs on the io scheduler and results are observed on the main thread. The
        // subscription is handed to addSubscription from BasePresenterImpl.
        addSubscription(ApiManager.getInstence().getStoreApiService().shopCarBusiness(mobile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCarListBusinessModel>() {
                    // Empty because onNext and onError already send the finish signal.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is sent before showError so the listener leaves its loading state
                        // before showing the message from ExceptionHandle.
                        shopCarListBusinessListener.onRequestFinish();
                        shopCarListBusinessListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ShopCarListBusinessModel shopCarListBusinessModel) {
                        shopCarListBusinessListener.onRequestFinish();
                        shopCarListBusinessListener.getData(shopCarListBusinessModel);
                    }
                }));
    }
}
