/*
 * Sends edited address fields through the store API's address_update call and hands the
 * AddressUpdateModel, or an error message, to an AddressUpdateListener. addressUpdate passes the
 * parameter map to a private signing helper, reports start, and subscribes with the request on an
 * IO thread and callbacks on the Android main thread. On both outcomes the listener gets
 * onRequestFinish first, and the Subscription goes to the base class through addSubscription.
 */
package cn.melrirex.presenter.implpresenter.manager.address;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.address.AddressUpdateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.address.AddressUpdateListener;
import cn.melrirex.presenter.intermediator.manager.address.AddressUpdatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressUpdateImple extends BasePresenterImpl implements AddressUpdatePresenter {
    private Context context;
    private AddressUpdateListener addressUpdateListener;

    public AddressUpdateImple(Context context, AddressUpdateListener addressUpdateListener) {
        this.context = context;
        this.addressUpdateListener = addressUpdateListener;
    }

    public static AddressUpdateListener getAddressUpdateListener(AddressUpdateImple imple) {
        return imple.addressUpdateListener;
    }

    /**
     * Delegates to HttpUtils.signForObject on the map that will be sent.
     */
    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);
    }

    @Override
    public void addressUpdate(Map<String, Object> params) {
        // Must run before address_update(params), because the request is built from this same map.
        sign(params);
        // Reported on the calling thread before the subscription is made.
        addressUpdateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().address_update(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressUpdateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, finish is reported and then the message from ExceptionHandle
                        // is shown.
                        getAddressUpdateListener(AddressUpdateImple.this).onRequestFinish();
                        getAddressUpdateListener(AddressUpdateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(AddressUpdateModel addressUpdateModel) {
                        // Finish precedes delivery of the updated model to getData.
                        getAddressUpdateListener(AddressUpdateImple.this).onRequestFinish();
                        getAddressUpdateListener(AddressUpdateImple.this).getData(addressUpdateModel);
                    }
                }));
    }

}
