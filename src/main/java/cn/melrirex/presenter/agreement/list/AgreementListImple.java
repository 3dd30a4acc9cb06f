/*
 * Presenter that requests the agreement list for a string id from the store API service and passes
 * the outcome to the AgreementListListener given at construction. agreementList reports
 * onRequestStart, then subscribes on the IO scheduler and observes on the Android main thread, so
 * every listener callback runs on the UI thread. The subscription is handed to addSubscription in
 * BasePresenterImpl.
 */
package cn.melrirex.presenter.agreement.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.agreement.AgreementListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 协议列表Presenter接口实现
 */

public class AgreementListImple extends BasePresenterImpl implements AgreementListPresenter {

    private Context context;
    private AgreementListListener listener;

    public AgreementListImple(Context context, AgreementListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor that the anonymous observer calls with AgreementListImple.this to reach the
     * stored listener.
     */
    public static AgreementListListener getListener(AgreementListImple imple) {
        return imple.listener;
    }

    @Override
    public void agreementList(String id) {
        // Start is reported before the request is built, so the view sees it ahead of any finish
        // callback.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getStoreApiService()
                .agreementList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgreementListModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getListener(AgreementListImple.this).onRequestFinish();
                        getListener(AgreementListImple.this).showError(ExceptionHandle.handleException(throwable).message);
                    }

                    @Override
                    public void onNext(AgreementListModel model) {
                        getListener(AgreementListImple.this).onRequestFinish();
                        getListener(AgreementListImple.this).getData(model);
                    }
                }));
    }
}
