/*
 * Submits a new address through the store API's address_add call and forwards the AddressAddModel,
 * or an error message, to an AddressAddListener. addressAdd signs the parameter map through a
 * private helper, reports start, and subscribes with the request on an IO thread and callbacks on
 * the Android main thread. Both onNext and onError call onRequestFinish before passing on their
 * result, and the resulting Subscription is handed to the base class.
 */
package cn.melrirex.presenter.implpresenter.manager.address;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.address.AddressAddModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.address.AddressAddListener;
import cn.melrirex.presenter.intermediator.manager.address.AddressAddPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressAddImple extends BasePresenterImpl implements AddressAddPresenter {
    private Context context;
    private AddressAddListener addressAddListener;

    public AddressAddImple(Context context, AddressAddListener addressAddListener) {
        this.context = context;
        this.addressAddListener = addressAddListener;
    }

    public static AddressAddListener getAddressAddListener(AddressAddImple imple) {
        return imple.addressAddListener;
    }

    /**
     * Wraps HttpUtils.signForObject; the map is changed only as that utility changes it.
     */
    private void sign(Map<String, Object> param) {
        HttpUtils.signForObject(param);
    }

    @Override
    public void addressAdd(Map<String, Object> params) {
        // The same params map is signed and then sent, so this call must precede address_add.
        sign(params);
        // Reported before subscribing, so start always comes before finish.
        addressAddListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().address_add(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressAddModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the request with finish, then a message from ExceptionHandle.
                        getAddressAddListener(AddressAddImple.this).onRequestFinish();
                        getAddressAddListener(AddressAddImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(AddressAddModel addressAddModel) {
                        // Success reports finish first, then hands the model to getData.
                        getAddressAddListener(AddressAddImple.this).onRequestFinish();
                        getAddressAddListener(AddressAddImple.this).getData(addressAddModel);
                    }
                }));
    }

}
