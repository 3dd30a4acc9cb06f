/*
 * Requests shop types for a given ssid and delivers them to a NearbyShopTypeListener.
 * nearbyShopType passes the ssid string straight to the store API service. The network call runs
 * on an RxJava IO thread, and callbacks come back on the Android main thread. The subscription is
 * registered with addSubscription from BasePresenterImpl. On success the listener sees
 * onRequestFinish and then getData; on failure it sees onRequestFinish and then showError with a
 * message from ExceptionHandle.
 */
package cn.melrirex.presenter.shop.type;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.shop.NearByShopTypeModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearbyShopTypeImple extends BasePresenterImpl implements NearbyShopTypePresenter {

    private Context context;
    private NearbyShopTypeListener listener;

    public NearbyShopTypeImple(Context context, NearbyShopTypeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void nearbyShopType(String ssid) {
        // The start callback fires before the observable is subscribed, on whatever thread calls
        // nearbyShopType.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().nearbyShopType(ssid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NearByShopTypeModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        listener.onRequestFinish();
                                        listener.showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(NearByShopTypeModel nearByShopTypeModel) {
                                        // onRequestFinish precedes getData here and precedes
                                        // showError in onError, so both outcomes close the request
                                        // in the same order.
                                        listener.onRequestFinish();
                                        listener.getData(nearByShopTypeModel);
                                    }
                                })
        );
    }


}
