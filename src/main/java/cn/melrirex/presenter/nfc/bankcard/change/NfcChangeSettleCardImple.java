/*
 * Sends a settlement-card change request built from a NfcChangeSettleCardVo and reports the result
 * to a NfcChangeSettleCardListener. nfcChangeSettleCard fires onRequestStart, runs the call off
 * the main thread and observes it on the main thread. A response reaches getData and a failure
 * reaches showError, each only after onRequestFinish. The live subscription goes to the inherited
 * addSubscription.
 */
package cn.melrirex.presenter.nfc.bankcard.change;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.nfc.NfcChangeSettleCardModel;
import cn.melrirex.model.nfc.NfcChangeSettleCardVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更换结算卡
 */
public class NfcChangeSettleCardImple extends BasePresenterImpl implements NfcChangeSettleCardPresenter {
    /**
     * Every callback goes here; it is assigned once in the constructor.
     */
    private NfcChangeSettleCardListener listener;
    private Context context;

    public NfcChangeSettleCardImple(Context context, NfcChangeSettleCardListener listener){
        this.context = context;
        this.listener = listener;
    }

    public static NfcChangeSettleCardListener getListener(NfcChangeSettleCardImple imple){
        return imple.listener;
    }

    @Override
    public void nfcChangeSettleCard(NfcChangeSettleCardVo vo) {
        listener.onRequestStart();

        // The vo is passed unchanged to the API service, which builds the request from it.
        Subscription rxSubscription = ApiManager.getInstence()
                .getAppApiService()
                .nfcChangeSettleCard(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NfcChangeSettleCardModel>() {
                    // Left empty because both finish paths already run in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish precedes the error so any progress state is cleared before the
                        // message appears.
                        getListener(NfcChangeSettleCardImple.this).onRequestFinish();
                        getListener(NfcChangeSettleCardImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(NfcChangeSettleCardModel model) {
                        getListener(NfcChangeSettleCardImple.this).onRequestFinish();
                        getListener(NfcChangeSettleCardImple.this).getData(model);
                    }
                });

        addSubscription(rxSubscription);
    }
}
