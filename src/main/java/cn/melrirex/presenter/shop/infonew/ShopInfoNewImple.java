/*
 * Fetches one shop's information by its ID and passes it to a ShopInfoNewListener. shopInfoNew
 * signals the start of the request and calls the store API service. The call runs on an RxJava IO
 * thread, and its callbacks come back on the Android main thread. The subscription is handed to
 * addSubscription, which is inherited from BasePresenterImpl. On success the listener gets
 * onRequestFinish and then getData; on failure it gets onRequestFinish and then showError.
 */
package cn.melrirex.presenter.shop.infonew;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.ShopInfoNewModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopInfoNewImple extends BasePresenterImpl implements ShopInfoNewPresenter {

    private Context context;
    private ShopInfoNewListener shopInfoListener;

    public ShopInfoNewImple(Context context, ShopInfoNewListener shopInfoListener) {
        this.context = context;
        this.shopInfoListener = shopInfoListener;
    }

    @Override
    public void shopInfoNew(String shopId) {
        // onRequestStart runs on the caller's thread before the API observable is even built, so
        // it always comes before either result callback.
        shopInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().shopInfoNew(shopId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ShopInfoNewModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        shopInfoListener.onRequestFinish();
                                        // The raw Throwable goes through ExceptionHandle, and only
                                        // the resulting message text reaches the listener.
                                        shopInfoListener.showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(ShopInfoNewModel shopInfoNewModel) {
                                        shopInfoListener.onRequestFinish();
                                        shopInfoListener.getData(shopInfoNewModel);
                                    }
                                })
        );
    }


}
