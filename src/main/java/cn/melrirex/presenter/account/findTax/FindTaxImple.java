/*
 * Requests tax information from the cloud account API service and forwards the outcome to a
 * FindTaxListener. findTax signals onRequestStart on the caller's thread, performs the call on the
 * RxJava IO scheduler and observes results on the Android main thread. On success it calls
 * onRequestFinish and then getData with the FindTaxModel. On failure it calls onRequestFinish and
 * then showError with the message built by ExceptionHandle.
 */
package cn.melrirex.presenter.account.findTax;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.FindTaxModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindTaxImple extends BasePresenterImpl implements FindTaxPresenter {

    private Context context;
    private FindTaxListener findTaxListener;

    public FindTaxImple(Context context, FindTaxListener findTaxListener) {
        this.context = context;
        this.findTaxListener = findTaxListener;
    }

    @Override
    public void findTax(Map<String, Object> parameters) {
        findTaxListener.onRequestStart();
        // Unlike the store lookups, this call goes through getCloudAccountApiService, and the
        // subscription is registered with the inherited addSubscription.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().findTax(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FindTaxModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        findTaxListener.onRequestFinish();
                        findTaxListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(FindTaxModel findTaxModel) {
                        findTaxListener.onRequestFinish();
                        findTaxListener.getData(findTaxModel);
                    }
                }));
    }
}
