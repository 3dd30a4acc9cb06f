/*
 * Requests the default address for a district and town, passing the result to a
 * JdDefaultAddressListener. jdDefaultAddress calls onRequestStart, then subscribes to the service
 * call from the ApiManager singleton with network work on the IO scheduler and callbacks on the
 * Android main thread. Each callback first calls onRequestFinish, then delivers either the model
 * through getData or a readable message through showError. The subscription goes to the base class
 * via addSubscription.
 */
package cn.melrirex.presenter.jd.address.mdefault;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdDefaultAddressModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description 京东默认地址
 */
public class JdDefaultAddressImple extends BasePresenterImpl implements JdDefaultAddressPresenter{

    private Context context;
    private JdDefaultAddressListener listener;

    public JdDefaultAddressImple(Context context, JdDefaultAddressListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdDefaultAddress(String districtId, String townId) {
        // Runs before the request is built, so the listener can show its loading state first.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getJdApiService()
                .jdDefaultAddress(districtId, townId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdDefaultAddressModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle.handleException converts the throwable, and only its
                        // message field reaches the listener.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(JdDefaultAddressModel data) {
                        listener.onRequestFinish();
                        listener.getData(data);
                    }
                }));
    }
}
