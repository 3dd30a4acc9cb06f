/*
 * Fetches a customer VIP list through the store API service and reports it to a
 * CustomerVipListListener. onRequestStart fires before the request, which takes the parameter map
 * unchanged. Work runs on an IO scheduler and results come back on the Android main thread, where
 * onRequestFinish always precedes either getData or showError.
 */
package cn.melrirex.presenter.platformVip.customer.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.CustomerVipListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerVipListImple extends BasePresenterImpl implements CustomerVipListPresenter {
    private Context context;
    private CustomerVipListListener customerVipListListener;

    public CustomerVipListImple(Context context, CustomerVipListListener customerVipListListener) {
        this.context = context;
        this.customerVipListListener = customerVipListListener;
    }

    @Override
    public void customerVipList(Map<String, Object> paramsMap) {
        customerVipListListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().customerVipList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerVipListModel>() {
                    // No work on completion; onNext has already reported finish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text comes from ExceptionHandle.handleException, which maps
                        // the throwable to a message.
                        getCustomerVipListListener(CustomerVipListImple.this).onRequestFinish();
                        getCustomerVipListListener(CustomerVipListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerVipListModel vo) {
                        getCustomerVipListListener(CustomerVipListImple.this).onRequestFinish();
                        getCustomerVipListListener(CustomerVipListImple.this).getData(vo);
                    }
                }));
    }

    /**
     * Static getter the anonymous observer calls with CustomerVipListImple.this to reach the
     * listener field.
     */
    public static CustomerVipListListener getCustomerVipListListener(CustomerVipListImple imple) {
        return imple.customerVipListListener;
    }

}
