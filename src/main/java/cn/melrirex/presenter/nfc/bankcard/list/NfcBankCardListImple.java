/*
 * Loads the bank card list from the app API service and passes it to a NfcBankCardListListener.
 * nfcBankCardList notifies the start, runs the request on the IO scheduler and switches back to
 * the main thread for the callbacks. Success gives the model to getData and failure gives a
 * handled message to showError. onRequestFinish comes first on both paths.
 */
package cn.melrirex.presenter.nfc.bankcard.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.nfc.NfcBankCardListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 银行卡信息
 */
public class NfcBankCardListImple extends BasePresenterImpl implements NfcBankCardListPresenter {
    private NfcBankCardListListener listener;
    private Context context;

    public NfcBankCardListImple(Context context, NfcBankCardListListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor for the listener field, used by the anonymous Observer with the enclosing
     * instance.
     */
    public static NfcBankCardListListener getListener(NfcBankCardListImple imple){
        return imple.listener;
    }

    @Override
    public void nfcBankCardList() {
        listener.onRequestStart();

        // The chain is subscribed here; storing the returned Subscription lets it be passed to
        // addSubscription below.
        Subscription rxSubscription = ApiManager.getInstence()
                .getAppApiService()
                .nfcBankCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NfcBankCardListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(NfcBankCardListImple.this).onRequestFinish();
                        // ExceptionHandle turns the raw throwable into a message string before
                        // showError.
                        getListener(NfcBankCardListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(NfcBankCardListModel model) {
                        getListener(NfcBankCardListImple.this).onRequestFinish();
                        getListener(NfcBankCardListImple.this).getData(model);
                    }
                });

        addSubscription(rxSubscription);
    }
}
