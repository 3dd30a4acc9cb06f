/*
 * Fetches the QR code list from the app API service and reports it to a NfcQrListListener.
 * nfcQrList calls onRequestStart, then runs the request on the IO scheduler and observes it on the
 * Android main thread. onRequestFinish comes before getData with the model, or before showError
 * with the handled message. The subscription then goes to addSubscription.
 */
package cn.melrirex.presenter.nfc.qr;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.nfc.NfcQrListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 二维码列表
 */
public class NfcQrListImple extends BasePresenterImpl implements NfcQrListPresenter {
    private NfcQrListListener listener;
    private Context context;

    public NfcQrListImple(Context context, NfcQrListListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the given instance's listener; the Observer below reads it from the outer instance.
     */
    public static NfcQrListListener getListener(NfcQrListImple imple){
        return imple.listener;
    }

    @Override
    public void nfcQrList() {
        listener.onRequestStart();

        Subscription rxSubscription = ApiManager.getInstence()
                .getAppApiService()
                .nfcQrList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NfcQrListModel>() {
                    // No work on completion; finish is already reported from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(NfcQrListImple.this).onRequestFinish();
                        // The message comes from ExceptionHandle's wrapper around the throwable.
                        getListener(NfcQrListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(NfcQrListModel model) {
                        getListener(NfcQrListImple.this).onRequestFinish();
                        getListener(NfcQrListImple.this).getData(model);
                    }
                });

        addSubscription(rxSubscription);
    }
}
