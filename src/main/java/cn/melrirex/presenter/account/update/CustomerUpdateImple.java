/*
 * Sends a customer update request built from a parameter map and reports the outcome to a
 * CustomerUpdateListener. customerUpdate runs HttpUtils.signForObject on the map, fires
 * onRequestStart, and calls customerUpdate on the store API service. The call is subscribed on the
 * io scheduler and observed on the Android main thread, so listener calls land on the main thread.
 * Each result or error first triggers onRequestFinish.
 */
package cn.melrirex.presenter.account.update;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.CustomerUpdateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerUpdateImple extends BasePresenterImpl implements CustomerUpdatePresenter {
    private CustomerUpdateListener customerUpdateListener;
    private Context context;

    public CustomerUpdateImple(Context context, CustomerUpdateListener customerUpdateListener){
        this.context = context;
        this.customerUpdateListener = customerUpdateListener;
    }

    @Override
    public void customerUpdate(Map<String, Object> params) {
        // This runs on the caller's thread before the call is built. The same map object then goes
        // to the service, and the method's return value is unused.
        HttpUtils.signForObject(params);
        customerUpdateListener.onRequestStart();
        Subscription mSubscription = ApiManager.getInstence().getStoreApiService().customerUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerUpdateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        customerUpdateListener.onRequestFinish();
                        customerUpdateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerUpdateModel customerUpdateModel) {
                        customerUpdateListener.onRequestFinish();
                        customerUpdateListener.getData(customerUpdateModel);
                    }
                });
        addSubscription(mSubscription);
    }
}
