/*
 * Fetches area data from the app API service and reports the outcome to an NfcAreaListener.
 * nfcArea signals the start, runs the request on the IO scheduler, then delivers either the model
 * or an error message on the main thread. In both paths onRequestFinish is called first. The
 * subscription is handed to the inherited addSubscription.
 */
package cn.melrirex.presenter.nfc.area;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.nfc.NfcAreaModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地区数据
 *
 */
public class NfcAreaImple extends BasePresenterImpl implements NfcAreaPresenter {
    private NfcAreaListener listener;
    private Context context;

    public NfcAreaImple(Context context, NfcAreaListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the listener of the given instance; the Observer callbacks below call it with the
     * outer instance and read the field at callback time.
     */
    public static NfcAreaListener getListener(NfcAreaImple imple){
        return imple.listener;
    }

    @Override
    public void nfcArea() {
        // Called on the caller's thread before subscribing, so it always comes ahead of the finish
        // callback.
        listener.onRequestStart();

        // subscribeOn puts the network call on RxJava's IO pool, and observeOn returns every
        // callback to the Android main thread.
        Subscription rxSubscription = ApiManager.getInstence()
                .getAppApiService()
                .nfcArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NfcAreaModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(NfcAreaImple.this).onRequestFinish();
                        getListener(NfcAreaImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(NfcAreaModel model) {
                        getListener(NfcAreaImple.this).onRequestFinish();
                        getListener(NfcAreaImple.this).getData(model);
                    }
                });

        addSubscription(rxSubscription);
    }
}
