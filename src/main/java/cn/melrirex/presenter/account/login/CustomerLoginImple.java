/*
 * Sends a customer login request built from a parameter map and reports the outcome to a
 * CustomerLoginListener. customerLogin first hands the map to HttpUtils.signForObject, then fires
 * onRequestStart. It then calls customer_login on the store API service, subscribing on the io
 * scheduler and observing on the Android main thread. Success or failure each reach the listener
 * as onRequestFinish followed by getData or showError.
 */
package cn.melrirex.presenter.account.login;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.CustomerLoginModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerLoginImple extends BasePresenterImpl implements CustomerLoginPresenter {
    private CustomerLoginListener customerLoginListener;
    private Context context;

    public CustomerLoginImple(Context context, CustomerLoginListener customerLoginListener){
        this.context=context;
        this.customerLoginListener=customerLoginListener;
    }

    @Override
    public void customerLogin(Map<String, Object> params) {
        // signForObject runs before the map is handed to customer_login. Its return value is
        // unused, so the request carries whatever the map holds after this call.
        HttpUtils.signForObject(params);
        customerLoginListener.onRequestStart();
        Subscription mSubscription= ApiManager.getInstence().getStoreApiService().customer_login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerLoginModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        customerLoginListener.onRequestFinish();
                        customerLoginListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerLoginModel customerLoginModel) {
                        customerLoginListener.onRequestFinish();
                        customerLoginListener.getData(customerLoginModel);
                    }
                });
        addSubscription(mSubscription);
    }
}
