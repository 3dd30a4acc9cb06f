/*
 * Adds goods to the shopping car through the store API service's addShopCar call and reports the
 * outcome to an AddGoodsToShopCarListener. addGoodsToShopCar sends the caller's params map as
 * given; unlike ShopCarDelImple, it does not pass the map through HttpUtils first. The call is
 * subscribed on Schedulers.io() and observed on the Android main thread. The subscription goes to
 * addSubscription from BasePresenterImpl. A response leads to onRequestFinish and then getData; an
 * error leads to onRequestFinish and then showError with ExceptionHandle's message.
 */
package cn.melrirex.presenter.shopCar.add;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGoodsToShopCarImple extends BasePresenterImpl implements AddGoodsToShopCarPresenter {
    private Context context;
    private AddGoodsToShopCarListener addGoodsToShopCarListener;

    public AddGoodsToShopCarImple(Context context, AddGoodsToShopCarListener addGoodsToShopCarListener) {
        this.context = context;
        this.addGoodsToShopCarListener = addGoodsToShopCarListener;
    }

    @Override
    public void addGoodsToShopCar(Map<String, Object> params) {
        // Signals the start synchronously, before the request is subscribed.
        addGoodsToShopCarListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().addShopCar(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<AddGoodsToShopCarModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        addGoodsToShopCarListener.onRequestFinish();
                                        // Only the message string produced by ExceptionHandle is
                                        // shown; the Throwable itself is not passed on.
                                        addGoodsToShopCarListener.showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(AddGoodsToShopCarModel addGoodsToShopCarModel) {
                                        addGoodsToShopCarListener.onRequestFinish();
                                        addGoodsToShopCarListener.getData(addGoodsToShopCarModel);
                                    }
                                })
        );
    }
}
