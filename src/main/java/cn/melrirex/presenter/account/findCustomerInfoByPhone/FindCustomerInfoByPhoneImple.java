/*
 * Fetches customer information for a phone number from the store API service and reports it to a
 * listener. findCustomerInfoByPhone signals onRequestStart, runs the request on the RxJava IO
 * scheduler and switches back to the Android main thread for the callbacks. A response reaches the
 * listener through getData and a failure through showError. Both paths call onRequestFinish first,
 * so the listener can end its request state before it handles the outcome.
 */
package cn.melrirex.presenter.account.findCustomerInfoByPhone;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.FindCustomerInfoByPhoneModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindCustomerInfoByPhoneImple extends BasePresenterImpl implements FindCustomerInfoByPhonePresenter {

    private Context context;
    private FindCustomerInfoByPhoneListener findCustomerInfoByPhoneListener;

    public FindCustomerInfoByPhoneImple(Context context, FindCustomerInfoByPhoneListener findCustomerInfoByPhoneListener) {
        this.context = context;
        this.findCustomerInfoByPhoneListener = findCustomerInfoByPhoneListener;
    }

    @Override
    public void findCustomerInfoByPhone(Map<String, Object> parameters) {
        // Called on the caller's thread before the request is subscribed, so the start signal
        // comes before any finish signal.
        findCustomerInfoByPhoneListener.onRequestStart();
        // The request map is passed straight to the API call, and the resulting Subscription is
        // handed to the inherited addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().findCustomerInfoByPhone(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FindCustomerInfoByPhoneModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        findCustomerInfoByPhoneListener.onRequestFinish();
                        // ExceptionHandle turns the throwable into an object whose message field
                        // is the text the listener shows.
                        findCustomerInfoByPhoneListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(FindCustomerInfoByPhoneModel findCustomerInfoByPhoneModel) {
                        findCustomerInfoByPhoneListener.onRequestFinish();
                        findCustomerInfoByPhoneListener.getData(findCustomerInfoByPhoneModel);
                    }
                }));
    }
}
