/*
 * Deletes an address through the store API's address_delete call and reports the
 * AddressDeleteModel, or an error message, to an AddressDeleteListener. addressDelete builds a
 * signing string from the address id, reports start, then subscribes with the request on an IO
 * thread and callbacks on the Android main thread. Each terminal callback calls onRequestFinish
 * before delivering its data or error text, and the Subscription is passed to the base class
 * through addSubscription.
 */
package cn.melrirex.presenter.implpresenter.manager.address;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.address.AddressDeleteModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.address.AddressDeleteListener;
import cn.melrirex.presenter.intermediator.manager.address.AddressDeletePresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressDeleteImple extends BasePresenterImpl implements AddressDeletePresenter {
    private Context context;
    private AddressDeleteListener addressDeleteListener;

    public AddressDeleteImple(Context context, AddressDeleteListener addressDeleteListener) {
        this.context = context;
        this.addressDeleteListener = addressDeleteListener;
    }

    public static AddressDeleteListener getAddressDeleteListener(AddressDeleteImple imple) {
        return imple.addressDeleteListener;
    }

    /**
     * Prefixes the id with its key name, for example addressId "42" gives "addressId42"; a null id
     * appends as "null", giving "addressIdnull".
     */
    private void sign(String addressId) {
        HttpUtils.sign(new StringBuilder()
                .append("addressId").append(addressId));
    }

    @Override
    public void addressDelete(String addressId) {
        // Signs with the same id that address_delete receives, before the request is created.
        sign(addressId);
        // Called before subscribing, so it precedes every result callback.
        addressDeleteListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().address_delete(addressId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDeleteModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed delete reports finish, then shows the text ExceptionHandle
                        // extracts from the Throwable.
                        getAddressDeleteListener(AddressDeleteImple.this).onRequestFinish();
                        getAddressDeleteListener(AddressDeleteImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(AddressDeleteModel addressDeleteModel) {
                        // On success, finish is reported before getData gets the model.
                        getAddressDeleteListener(AddressDeleteImple.this).onRequestFinish();
                        getAddressDeleteListener(AddressDeleteImple.this).getData(addressDeleteModel);
                    }
                }));
    }

}
