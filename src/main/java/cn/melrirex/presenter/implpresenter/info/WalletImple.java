/*
 * Fetches a member's wallet and reports it to a WalletListener. Unlike the store-service
 * presenters, wallet calls the app API service's member_wallet with the member id. Before the call
 * it signs "memberId" plus the id and signals onRequestStart. The request runs on an IO thread and
 * its callbacks run on the Android main thread. onRequestFinish always precedes getData or
 * showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.WalletModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.WalletListener;
import cn.melrirex.presenter.intermediator.info.WalletPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletImple extends BasePresenterImpl implements WalletPresenter {
    private Context context;

    private WalletListener walletListener;

    public WalletImple(Context context, WalletListener walletListener) {
        this.context = context;
        this.walletListener = walletListener;
    }

    /**
     * Static accessor the Observer uses through WalletImple.this to reach the private listener.
     */
    public static WalletListener getWalletListener(WalletImple o){
        return o.walletListener;
    }

    /**
     * Builds the string to sign by prefixing "memberId". For example, id "1001" gives
     * "memberId1001" for HttpUtils.sign.
     */
    private void sign(String id){
        HttpUtils.sign("memberId"+id);
    }

    @Override
    public void wallet(String memberId) {
        sign(memberId);
        walletListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getAppApiService().member_wallet(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WalletModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // ExceptionHandle converts the Throwable, and its message field is shown
                    // through the listener.
                    @Override
                    public void onError(Throwable e) {
                        getWalletListener(WalletImple.this).onRequestFinish();
                        getWalletListener(WalletImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WalletModel walletModel) {
                        getWalletListener(WalletImple.this).onRequestFinish();
                        getWalletListener(WalletImple.this).getData(walletModel);
                    }
                });

        addSubscription(subscription);
    }
}
