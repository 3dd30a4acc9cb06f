/*
 * Binds a settlement card using the fields of a NfcBindCardVo and reports back through a
 * NfcBindCardListener. nfcBindCard calls onRequestStart, then subscribes to the bind request on
 * the IO scheduler. Results are observed on the main thread, where onRequestFinish is followed by
 * getData on success or showError on failure. The subscription is then passed to addSubscription
 * from BasePresenterImpl.
 */
package cn.melrirex.presenter.nfc.bindcard;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.nfc.NfcBindCardModel;
import cn.melrirex.model.nfc.NfcBindCardVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定结算卡
 */
public class NfcBindCardImple extends BasePresenterImpl implements NfcBindCardPresenter {
    private NfcBindCardListener listener;
    private Context context;

    public NfcBindCardImple(Context context, NfcBindCardListener listener){
        this.context = context;
        this.listener = listener;
    }

    public static NfcBindCardListener getListener(NfcBindCardImple imple){
        return imple.listener;
    }

    @Override
    public void nfcBindCard(NfcBindCardVo vo) {
        // Runs synchronously before the request is subscribed, ahead of any result callback.
        listener.onRequestStart();

        // The vo goes straight to the API service's bind call; the callbacks run on the main
        // thread.
        Subscription rxSubscription = ApiManager.getInstence()
                .getAppApiService()
                .nfcBindCard(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NfcBindCardModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(NfcBindCardImple.this).onRequestFinish();
                        getListener(NfcBindCardImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(NfcBindCardModel model) {
                        // Finish is signalled before the data so the listener closes its pending
                        // state first.
                        getListener(NfcBindCardImple.this).onRequestFinish();
                        getListener(NfcBindCardImple.this).getData(model);
                    }
                });

        addSubscription(rxSubscription);
    }
}
