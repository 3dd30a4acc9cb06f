/*
 * Fetches customer VIP info through the store API service and delivers it to a
 * CustomerVipInfoListener. The parameter map is forwarded as given, and onRequestStart is called
 * before subscribing. The call is subscribed on an IO scheduler and observed on the Android main
 * thread, so listener callbacks run on the main thread; each outcome calls onRequestFinish before
 * getData or showError.
 */
package cn.melrirex.presenter.platformVip.customer.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.CustomerVipInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerVipInfoImple extends BasePresenterImpl implements CustomerVipInfoPresenter {

    private Context context;
    private CustomerVipInfoListener listener;

    public CustomerVipInfoImple(Context context, CustomerVipInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void customerVipInfo(Map<String, Object> paramsMap) {
        listener.onRequestStart();
        // The Subscription goes to the inherited addSubscription instead of being kept in a field
        // here.
        addSubscription(ApiManager.getInstence().getStoreApiService().customerVipInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerVipInfoModel>() {
                    // Empty: completion triggers no callback, so finish is reported only from
                    // onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getCustomerVipInfoListener(CustomerVipInfoImple.this).onRequestFinish();
                        getCustomerVipInfoListener(CustomerVipInfoImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerVipInfoModel vo) {
                        getCustomerVipInfoListener(CustomerVipInfoImple.this).onRequestFinish();
                        getCustomerVipInfoListener(CustomerVipInfoImple.this).getData(vo);
                    }
                }));
    }

    public static CustomerVipInfoListener getCustomerVipInfoListener(CustomerVipInfoImple imple){
        return imple.listener;
    }
}
