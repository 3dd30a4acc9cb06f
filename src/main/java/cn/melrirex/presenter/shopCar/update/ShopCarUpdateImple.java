/*
 * Updates one cart item through the store API service and reports back to a ShopCarUpdateListener.
 * shopCarUpdate first signs the caller's map, then signals the start and sends that same map. The
 * call runs on a background thread, with callbacks on the main thread. The finish signal always
 * comes before the ShopCarUpdateModel or the error message.
 */
package cn.melrirex.presenter.shopCar.update;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shopcar.ShopCarUpdateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 更新购物车中的该商品
 */
public class ShopCarUpdateImple extends BasePresenterImpl implements ShopCarUpdatePresenter {

    private Context context;
    /**
     * Set in the constructor and used unchecked in shopCarUpdate and every callback.
     */
    private ShopCarUpdateListener shopCarUpdateListener;

    public ShopCarUpdateImple(Context context, ShopCarUpdateListener shopCarUpdateListener) {
        this.context = context;
        this.shopCarUpdateListener = shopCarUpdateListener;
    }

    /**
     * 签名
     *
     * @param map 验签集合
     */
    private void sign(Map<String, Object> map) {
        // Works on the caller's map object itself; nothing is returned.
        HttpUtils.signForObject(map);
    }

    @Override
    public void shopCarUpdate(Map<String, Object> map) {
        // Signing must come before the request is built, since the same map object is passed to
        // shopCarUpdate. Anything signForObject does to it is then already present.
        sign(map);
        shopCarUpdateListener.onRequestStart();
        // The update runs on the io scheduler and is observed on the main thread. addSubscription
        // from BasePresenterImpl receives the subscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().shopCarUpdate(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCarUpdateModel>() {
                    // Empty; onNext and onError each send the finish signal themselves.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        shopCarUpdateListener.onRequestFinish();
                        // Finish first, then the message from ExceptionHandle, matching the order
                        // used in onNext.
                        shopCarUpdateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ShopCarUpdateModel shopCarUpdateModel) {
                        shopCarUpdateListener.onRequestFinish();
                        shopCarUpdateListener.getData(shopCarUpdateModel);
                    }
                }));
    }
}
