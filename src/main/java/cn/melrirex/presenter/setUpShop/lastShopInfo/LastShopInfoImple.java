/*
 * Requests the most recent stored shop-opening information from the store API using a caller-built
 * parameter map. The map goes to HttpUtils.signForObject, the listener is told the request has
 * started, and the same map becomes the request argument. The call runs on the IO scheduler, and
 * on the Android main thread a result or failure triggers onRequestFinish followed by getData or
 * showError.
 */
package cn.melrirex.presenter.setUpShop.lastShopInfo;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.setUpShop.LastShopInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 查询用于开店的最后一条信息逻辑层
 */
public class LastShopInfoImple extends BasePresenterImpl implements LastShopInfoPresenter {
    private Context context;
    private LastShopInfoListener lastShopInfoListener;

    public LastShopInfoImple(Context context, LastShopInfoListener lastShopInfoListener) {
        this.context = context;
        this.lastShopInfoListener = lastShopInfoListener;
    }

    /**
     * Static accessor used inside the anonymous Observer, through LastShopInfoImple.this, to reach
     * the listener.
     */
    public static LastShopInfoListener getLastShopInfoListener(LastShopInfoImple categoryListImple){
        return categoryListImple.lastShopInfoListener;
    }

    /**
     * signForObject receives the caller's map before the request is built, and that same map
     * instance is then sent; its return value is not used.
     */
    @Override
    public void lastShopInfo(Map<String, Object> commitmentRsa) {
        //初始化另一种签名方式
        HttpUtils.signForObject(commitmentRsa);
        // Start is signalled before subscribing, ahead of any main-thread callback.
        lastShopInfoListener.onRequestStart();
        // The subscription goes to addSubscription in the base presenter.
        addSubscription(ApiManager.getInstence().getStoreApiService().lastShopInfo(commitmentRsa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LastShopInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish comes before the error text, which ExceptionHandle extracts from
                        // the throwable.
                        getLastShopInfoListener(LastShopInfoImple.this).onRequestFinish();
                        getLastShopInfoListener(LastShopInfoImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(LastShopInfoModel lastShopInfoModel) {
                        // Finish, then the model is handed to getData as received.
                        getLastShopInfoListener(LastShopInfoImple.this).onRequestFinish();
                        getLastShopInfoListener(LastShopInfoImple.this).getData(lastShopInfoModel);
                    }
                }));
    }
}
