/*
 * Queries shop types (shop levels) from the store API. The caller's map is passed through
 * HttpUtils.signForObject by way of the private sign helper. The listener is then told the request
 * has started, and the shopType call runs on the io scheduler. Callbacks arrive on the Android
 * main thread, where onRequestFinish comes before getData or showError.
 */
package cn.melrirex.presenter.setUpShop.shopType;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.ShopTypeModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置商铺-开通商铺-平台开通商铺？-商铺等级 查询商铺类型
 * 商铺等级
 */

public class ShopTypeImple extends BasePresenterImpl implements ShopTypePresenter {

    private Context context;
    private ShopTypeListener shopTypeListener;
    public ShopTypeImple(Context context, ShopTypeListener listener){
        this.context = context;
        this.shopTypeListener = listener;
    }

    /**
     * Only calls signForObject and adds no keys of its own, unlike the sign helper in
     * PaymentOrderPageImple, which writes the paging values first.
     */
    private void sign(Map<String,Object> map){
        HttpUtils.signForObject(map);
    }

    @Override
    public void shopType(Map<String, Object> map) {

        sign(map);
        shopTypeListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().shopType(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ShopTypeModel>() {

                            @Override
                            public void onCompleted() {

                            }

                            // The error branch also calls onRequestFinish first, so the listener's
                            // loading state ends whether the request succeeds or fails.
                            @Override
                            public void onError(Throwable e) {
                                shopTypeListener.onRequestFinish();
                                shopTypeListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(ShopTypeModel model) {
                                shopTypeListener.onRequestFinish();
                                shopTypeListener.getData(model);
                            }
                        })
        );
    }
}
