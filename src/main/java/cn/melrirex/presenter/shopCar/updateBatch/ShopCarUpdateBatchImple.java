/*
 * Updates several cart items in one request through the store API service and reports to a
 * ShopCarUpdateBatchListener. shopCarUpdateBatch signs the caller's map in place and signals the
 * start. It then sends the same map on a background thread. On the main thread a finish signal
 * follows, then either the ShopCarUpdateBatchModel or an error message.
 */
package cn.melrirex.presenter.shopCar.updateBatch;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shopcar.ShopCarUpdateBatchModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 批量更新商品信息
 */
public class ShopCarUpdateBatchImple extends BasePresenterImpl implements ShopCarUpdateBatchPresenter {

    private Context context;
    /**
     * Assigned once in the constructor; every callback calls it without a null check, so it must
     * be non-null.
     */
    private ShopCarUpdateBatchListener shopCarUpdateBatchListener;

    public ShopCarUpdateBatchImple(Context context, ShopCarUpdateBatchListener shopCarUpdateBatchListener) {
        this.context = context;
        this.shopCarUpdateBatchListener = shopCarUpdateBatchListener;
    }

    /**
     * 签名
     *
     * @param map 验签集合
     */
    private void sign(Map<String, Object> map) {
        // Delegates to HttpUtils.signForObject on the caller's own map, so the map that was passed
        // in is the one that gets signed.
        HttpUtils.signForObject(map);
    }

    @Override
    public void shopCarUpdateBatch(Map<String, Object> map) {
        // sign runs before the request is built, because the same map object is handed to
        // shopCarUpdateBatch afterwards.
        sign(map);
        shopCarUpdateBatchListener.onRequestStart();
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so listener callbacks may update views. The subscription goes to addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().shopCarUpdateBatch(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCarUpdateBatchModel>() {
                    // Empty because the finish signal is already sent by onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        shopCarUpdateBatchListener.onRequestFinish();
                        // ExceptionHandle.handleException maps the throwable to an object whose
                        // message is shown after the finish signal.
                        shopCarUpdateBatchListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ShopCarUpdateBatchModel shopCarUpdateBatchModel) {
                        shopCarUpdateBatchListener.onRequestFinish();
                        shopCarUpdateBatchListener.getData(shopCarUpdateBatchModel);
                    }
                }));
    }
}
