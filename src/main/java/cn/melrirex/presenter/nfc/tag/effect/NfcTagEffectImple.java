/*
 * Sends an NFC tag effect request through the app API service and reports the result to a
 * listener. nfcTagEffect signals the start, runs the call on an RxJava IO thread, and delivers the
 * result on the Android main thread. On either outcome onRequestFinish is called first, then
 * getData or showError. The subscription goes to the inherited addSubscription.
 */
package cn.melrirex.presenter.nfc.tag.effect;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.nfc.NfcTagEffectModel;
import cn.melrirex.model.nfc.NfcTagEffectVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * NFC标签生效
 */

public class NfcTagEffectImple extends BasePresenterImpl implements NfcTagEffectPresenter {

    private Context context;
    private NfcTagEffectListener listener;

    public NfcTagEffectImple(Context context, NfcTagEffectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void nfcTagEffect(NfcTagEffectVo vo) {
        // Runs before the request is built, so a null listener throws a NullPointerException here
        // and nothing is sent.
        listener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getAppApiService()
                        .nfcTagEffect(vo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NfcTagEffectModel>() {
                            // The error is turned into a display message by ExceptionHandle and
                            // shown only after the listener has been told the request finished.
                            @Override
                            public void onError(Throwable e) {
                                getNfcTagEffectListener(NfcTagEffectImple.this).onRequestFinish();
                                getNfcTagEffectListener(NfcTagEffectImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            // Left empty: if the stream completes without emitting a model,
                            // neither onRequestFinish nor getData is called.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(NfcTagEffectModel model) {
                                getNfcTagEffectListener(NfcTagEffectImple.this).onRequestFinish();
                                getNfcTagEffectListener(NfcTagEffectImple.this).getData(model);
                            }
                        })
        );
    }

    /**
     * The observer callbacks read the listener through this getter instead of the field.
     */
    public static NfcTagEffectListener getNfcTagEffectListener(NfcTagEffectImple imple) {
        return imple.listener;
    }
}
