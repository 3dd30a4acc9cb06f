/*
 * Calls the store API service's getTokenCustomer with a parameter map from the caller and reports
 * the outcome to a GetTokenCustomerListener. The listener given to the constructor receives
 * onRequestStart before the request is subscribed. It then receives onRequestFinish, followed by
 * either getData with the model or showError with a message derived by ExceptionHandle. Network
 * work runs on the RxJava IO scheduler, and every listener callback after the start runs on the
 * Android main thread.
 */
package cn.melrirex.presenter.account.getTokenCustomer;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.GetTokenCustomerModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetTokenCustomerImple extends BasePresenterImpl implements GetTokenCustomerPresenter {

    private Context context;
    private GetTokenCustomerListener getTokenCustomerListener;
    public GetTokenCustomerImple(Context context, GetTokenCustomerListener getTokenCustomerListener) {
        this.context = context;
        this.getTokenCustomerListener = getTokenCustomerListener;
    }

    @Override
    public void getTokenCustomer(Map<String, Object> parameters) {
        getTokenCustomerListener.onRequestStart();
        // Because of observeOn(mainThread), the listener may touch views directly in getData and
        // showError.
        addSubscription(ApiManager.getInstence().getStoreApiService().getTokenCustomer(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTokenCustomerModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getTokenCustomerListener.onRequestFinish();
                        getTokenCustomerListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GetTokenCustomerModel getTokenCustomerModel) {
                        getTokenCustomerListener.onRequestFinish();
                        getTokenCustomerListener.getData(getTokenCustomerModel);
                    }
                }));
    }
}
