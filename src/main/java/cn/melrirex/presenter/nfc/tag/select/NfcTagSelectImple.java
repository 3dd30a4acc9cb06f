/*
 * Queries NFC tags through the app API service and hands the outcome to a listener. nfcTagSelect
 * signals the start, then subscribes to the service call on an RxJava IO thread, with results
 * observed on the Android main thread. Success and failure both call onRequestFinish before
 * getData or showError. The subscription is registered through the inherited addSubscription.
 */
package cn.melrirex.presenter.nfc.tag.select;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.nfc.NfcTagSelectModel;
import cn.melrirex.model.nfc.NfcTagSelectVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查询NFC标签
 */

public class NfcTagSelectImple extends BasePresenterImpl implements NfcTagSelectPresenter {

    private Context context;
    private NfcTagSelectListener listener;

    public NfcTagSelectImple(Context context, NfcTagSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void nfcTagSelect(NfcTagSelectVo vo) {
        // Called synchronously before the request is built, so a null listener fails here and no
        // query is sent.
        listener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getAppApiService()
                        .nfcTagSelect(vo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NfcTagSelectModel>() {
                            // Failures become a display message via ExceptionHandle and reach the
                            // listener after onRequestFinish.
                            @Override
                            public void onError(Throwable e) {
                                getNfcTagSelectListener(NfcTagSelectImple.this).onRequestFinish();
                                getNfcTagSelectListener(NfcTagSelectImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            // Empty: a stream that completes with no model leaves the listener
                            // without onRequestFinish or getData.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(NfcTagSelectModel model) {
                                getNfcTagSelectListener(NfcTagSelectImple.this).onRequestFinish();
                                getNfcTagSelectListener(NfcTagSelectImple.this).getData(model);
                            }
                        })
        );
    }

    /**
     * Gives the anonymous observer access to the listener of the instance passed in.
     */
    public static NfcTagSelectListener getNfcTagSelectListener(NfcTagSelectImple imple) {
        return imple.listener;
    }
}
