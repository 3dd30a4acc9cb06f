/*
 * Deletes shopping car entries through the store API service's shopCarDelete call and reports the
 * outcome to a ShopCarDelListener. shopCarDel first passes the caller's map to
 * HttpUtils.signForObject, then sends that same map object in the request. The call runs on an
 * RxJava IO thread, and callbacks are delivered on the Android main thread. The subscription is
 * registered with addSubscription from BasePresenterImpl. On success the listener gets
 * onRequestFinish and then getData; on failure it gets onRequestFinish and then showError.
 */
package cn.melrirex.presenter.shopCar.del;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shopcar.ShopCarDeleteModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarDelImple extends BasePresenterImpl implements ShopCarDelPresenter {
    private Context context;
    private ShopCarDelListener shopCarDelListener;

    public ShopCarDelImple(Context context, ShopCarDelListener shopCarDelListener) {
        this.context = context;
        this.shopCarDelListener = shopCarDelListener;
    }

    /**
     * Hands the map to HttpUtils.signForObject; any return value is not used.
     */
    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);
    }

    @Override
    public void shopCarDel(Map<String, Object> requestParams) {
        // Signing happens before onRequestStart and before the map is given to shopCarDelete, so
        // whatever signForObject does to the map is already in place when the request is built.
        sign(requestParams);
        shopCarDelListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().shopCarDelete(requestParams)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ShopCarDeleteModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        shopCarDelListener.onRequestFinish();
                                        // The Throwable is reduced to ExceptionHandle's message
                                        // before it reaches the listener.
                                        shopCarDelListener.showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(ShopCarDeleteModel shopCarDeleteModel) {
                                        shopCarDelListener.onRequestFinish();
                                        shopCarDelListener.getData(shopCarDeleteModel);
                                    }
                                })
        );
    }
}
