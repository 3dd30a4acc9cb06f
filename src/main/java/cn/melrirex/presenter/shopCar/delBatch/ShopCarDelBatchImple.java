/*
 * Sends a batch delete of cart entries through the store API service and reports the outcome to a
 * ShopCarDelBatchListener. shopCarDelBatch signals the start, runs the call on a background
 * thread, then sends a finish signal on the main thread. After that signal it passes on either the
 * ShopCarDeleteBatchModel or an error message.
 */
package cn.melrirex.presenter.shopCar.delBatch;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shopcar.ShopCarDeleteBatchModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 购物车批量删除
 */
public class ShopCarDelBatchImple extends BasePresenterImpl implements ShopCarDelBatchPresenter {

    private Context context;
    /**
     * Set once in the constructor and called without a null check, so it must be non-null before
     * shopCarDelBatch runs.
     */
    private ShopCarDelBatchListener shopCarDelBatchListener;

    public ShopCarDelBatchImple(Context context, ShopCarDelBatchListener shopCarDelBatchListener) {
        this.context = context;
        this.shopCarDelBatchListener = shopCarDelBatchListener;
    }

    @Override
    public void shopCarDelBatch(String token, List<Integer> ids) {
        // Start is signalled before the request is built, so the listener sees it even when the
        // call fails at once.
        shopCarDelBatchListener.onRequestStart();
        // The call runs on the io scheduler and callbacks come back on the Android main thread, so
        // the listener may touch views. The subscription goes to addSubscription of
        // BasePresenterImpl.
        addSubscription(ApiManager.getInstence().getStoreApiService().shopCarDeleteBatch(token,ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCarDeleteBatchModel>() {
                    // Left empty; the finish signal is sent from onNext and onError instead.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        shopCarDelBatchListener.onRequestFinish();
                        shopCarDelBatchListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ShopCarDeleteBatchModel model) {
                        shopCarDelBatchListener.onRequestFinish();
                        shopCarDelBatchListener.getData(model);
                    }
                }));
    }
}
