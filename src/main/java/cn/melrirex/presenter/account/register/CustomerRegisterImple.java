/*
 * Sends a customer registration request built from a parameter map and reports the outcome to a
 * CustomerRegisterListener. customerRegister passes the map to HttpUtils.signForObject and signals
 * onRequestStart. It then calls customer_register on the store API service, with work on the io
 * scheduler and callbacks on the Android main thread. The subscription is handed to
 * addSubscription from BasePresenterImpl.
 */
package cn.melrirex.presenter.account.register;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.CustomerRegisterModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerRegisterImple extends BasePresenterImpl implements CustomerRegisterPresenter{
    private CustomerRegisterListener customerRegisterListener;
    private Context context;

    public CustomerRegisterImple(Context context, CustomerRegisterListener customerRegisterListener){
        this.context = context;
        this.customerRegisterListener = customerRegisterListener;
    }

    @Override
    public void customerRegister(Map<String, Object> params) {
        // This runs before the request is built, so the map sent to customer_register is the one
        // signForObject has already processed. Its return value is unused.
        HttpUtils.signForObject(params);
        customerRegisterListener.onRequestStart();
        Subscription mSubscription= ApiManager.getInstence().getStoreApiService()
                .customer_register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerRegisterModel>() {

                    // Completion is ignored, so onRequestFinish comes only from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        customerRegisterListener.onRequestFinish();
                        customerRegisterListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerRegisterModel customerRegisterModel) {
                        customerRegisterListener.onRequestFinish();
                        customerRegisterListener.getData(customerRegisterModel);
                    }
                });
        addSubscription(mSubscription);
    }
}
