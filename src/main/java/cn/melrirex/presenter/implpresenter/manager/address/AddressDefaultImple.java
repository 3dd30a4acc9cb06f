/*
 * Marks an address as the customer's default through the store API's address_default call and
 * reports the AddressDefaultModel, or an error message, to an AddressDefaultListener.
 * addressDefault builds a signing string from the two ids, reports start, then subscribes with the
 * request on an IO thread and callbacks on the Android main thread. Unlike the map-based
 * presenters, the ids travel to the service as separate arguments, and the string passed to
 * HttpUtils.sign is not sent with them.
 */
package cn.melrirex.presenter.implpresenter.manager.address;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.address.AddressDefaultModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.address.AddressDefaultListener;
import cn.melrirex.presenter.intermediator.manager.address.AddressDefaultPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressDefaultImple extends BasePresenterImpl implements AddressDefaultPresenter {
    private Context context;
    private AddressDefaultListener addressDefaultListener;

    public AddressDefaultImple(Context context, AddressDefaultListener addressDefaultListener) {
        this.context = context;
        this.addressDefaultListener = addressDefaultListener;
    }

    public static AddressDefaultListener getAddressDefaultListener(AddressDefaultImple imple) {
        return imple.addressDefaultListener;
    }

    /**
     * Concatenates key names and values in a fixed order, for example customerId "7" and addressId
     * "12" give "customerId7addressId12"; a null id appends as the text "null".
     */
    private void sign(String customerId, String addressId) {
        HttpUtils.sign(new StringBuilder()
                .append("customerId").append(customerId)
                .append("addressId").append(addressId));
    }

    @Override
    public void addressDefault(String customerId, String addressId) {
        // Signing uses the same two ids that are sent below, so both must be final before this
        // call.
        sign(customerId, addressId);
        addressDefaultListener.onRequestStart();
        // The request takes the raw customerId and addressId, not the StringBuilder built for
        // signing.
        addSubscription(ApiManager.getInstence().getStoreApiService().address_default(customerId, addressId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDefaultModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, finish is reported, then the message ExceptionHandle derives
                        // is shown.
                        getAddressDefaultListener(AddressDefaultImple.this).onRequestFinish();
                        getAddressDefaultListener(AddressDefaultImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(AddressDefaultModel addressDefaultModel) {
                        getAddressDefaultListener(AddressDefaultImple.this).onRequestFinish();
                        // Finish comes before the model is passed to getData.
                        getAddressDefaultListener(AddressDefaultImple.this).getData(addressDefaultModel);
                    }
                }));
    }

}
