/*
 * Sends a deposit request through the store API's walletDeposit call and routes the
 * WalletDepositModel, or an error message, to a WalletDepositListener. walletDeposit signs the
 * parameter map, tells the listener the request started, then subscribes with network work on the
 * IO scheduler and callbacks on the Android main thread. The Subscription goes to the base class
 * through addSubscription, and every terminal path calls onRequestFinish before delivering its
 * result.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.manager.WalletDepositModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.WalletDepositListener;
import cn.melrirex.presenter.intermediator.manager.WalletDepositPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletDepositImple extends BasePresenterImpl implements WalletDepositPresenter {
    private Context context;
    private WalletDepositListener walletDepositListener;

    public WalletDepositImple(Context context, WalletDepositListener walletDepositListener) {
        this.context = context;
        this.walletDepositListener = walletDepositListener;
    }

    /**
     * Used by the anonymous observer to reach the outer instance's listener.
     */
    public static WalletDepositListener getWalletDepositListener(WalletDepositImple imple) {
        return imple.walletDepositListener;
    }

    @Override
    public void walletDeposit(Map<String, Object> params) {
        // Signing runs on the same map that is then passed to walletDeposit, so it has to happen
        // before the service call.
        HttpUtils.signForObject(params);
        // Runs on the calling thread before subscribe, ahead of any result callback.
        walletDepositListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().walletDeposit(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WalletDepositModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed deposit request reports finish, then shows the text
                        // ExceptionHandle extracts from the Throwable.
                        getWalletDepositListener(WalletDepositImple.this).onRequestFinish();
                        getWalletDepositListener(WalletDepositImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WalletDepositModel walletDepositModel) {
                        // Finish is reported before the model is delivered.
                        getWalletDepositListener(WalletDepositImple.this).onRequestFinish();
                        getWalletDepositListener(WalletDepositImple.this).getData(walletDepositModel);
                    }
                }));
    }

}
