/*
 * Sends the map of shop details to the store API's createShop call to create (open) a shop. The
 * listener gets onRequestStart first, and the call runs on the io scheduler. On the Android main
 * thread, onRequestFinish is followed by getData with the ShopCreateModel or by showError with the
 * handled message.
 */
package cn.melrirex.presenter.setUpShop.shopCreate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.ShopCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置商铺-开通店铺-创建(开通)店铺
 */

public class ShopCreateImple extends BasePresenterImpl implements ShopCreatePresenter {

    private Context context;
    private ShopCreateListener shopCreateListener;

    public ShopCreateImple(Context context, ShopCreateListener listener) {
        this.context = context;
        this.shopCreateListener = listener;
    }

    @Override
    public void shopCreate(Map<String, Object> map) {
        // The map goes to createShop as given; this presenter makes no HttpUtils.signForObject
        // call, unlike the pay-order, paging and shop-type requests.
        shopCreateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().createShop(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ShopCreateModel>() {

                            // Nothing runs on completion; finishing is reported from onNext and
                            // onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                shopCreateListener.onRequestFinish();
                                shopCreateListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(ShopCreateModel model) {
                                shopCreateListener.onRequestFinish();
                                shopCreateListener.getData(model);
                            }
                        })
        );
    }
}
