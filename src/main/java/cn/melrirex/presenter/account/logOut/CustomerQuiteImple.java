/*
 * Sends a customer quit request carrying a token and reports the outcome to a
 * CustomerQuiteListener. customerQuite fires onRequestStart, then calls customer_quite on the
 * store API service on the io scheduler. Results reach the listener on the Android main thread.
 * Each result or error is preceded by onRequestFinish, and the subscription is passed to
 * addSubscription from BasePresenterImpl.
 */
package cn.melrirex.presenter.account.logOut;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.CustomerQuiteModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerQuiteImple extends BasePresenterImpl implements CustomerQuitePresenter {
    private CustomerQuiteListener customerQuiteListener;
    private Context context;

    public CustomerQuiteImple(Context context, CustomerQuiteListener customerQuiteListener){
        this.context = context;
        this.customerQuiteListener = customerQuiteListener;
    }

    @Override
    public void customerQuite(String token) {
        customerQuiteListener.onRequestStart();
        Subscription mSubscription = ApiManager.getInstence().getStoreApiService().customer_quite(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerQuiteModel>() {
                    // Completion does nothing, so the finish callback comes only from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        customerQuiteListener.onRequestFinish();
                        // ExceptionHandle turns the throwable into the text passed to showError.
                        customerQuiteListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerQuiteModel customerQuiteModel) {
                        customerQuiteListener.onRequestFinish();
                        customerQuiteListener.getData(customerQuiteModel);
                    }
                });
        addSubscription(mSubscription);
    }
}
