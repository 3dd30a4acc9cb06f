/*
 * Fetches a member's wallet rebate records and reports them to a WalletRebateRecordListener.
 * walletRebateRecord signs the parameter map with HttpUtils.signForObject, signals onRequestStart,
 * and calls the store API service's memberWalletRebateRecord with the same map. The call runs on
 * an IO thread, and its callbacks are delivered on the Android main thread. Each callback path
 * calls onRequestFinish before getData or showError. The Subscription is registered with the base
 * presenter.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.WalletRebateRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.WalletRebateRecordListener;
import cn.melrirex.presenter.intermediator.info.WalletRebateRecordPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletRebateRecordImple extends BasePresenterImpl implements WalletRebateRecordPresenter{

    private Context context;

    private WalletRebateRecordListener walletRebateRecordListener;

    public WalletRebateRecordImple(Context context, WalletRebateRecordListener walletRebateRecordListener) {
        this.context = context;
        this.walletRebateRecordListener = walletRebateRecordListener;
    }

    /**
     * Lets the anonymous Observer read the listener through WalletRebateRecordImple.this.
     */
    public static WalletRebateRecordListener getWalletRebateRecordListener(WalletRebateRecordImple o){
        return o.walletRebateRecordListener;
    }
    @Override
    public void walletRebateRecord(Map<String, Object> map) {
        // Signing comes before onRequestStart and the service call, so the map is already signed
        // when the request is built.
        HttpUtils.signForObject(map);
        walletRebateRecordListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getStoreApiService().memberWalletRebateRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WalletRebateRecordModel>() {

                    // No completion work; results arrive in onNext, so a completion with no item
                    // leaves the listener without onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getWalletRebateRecordListener(WalletRebateRecordImple.this).onRequestFinish();
                        getWalletRebateRecordListener(WalletRebateRecordImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WalletRebateRecordModel walletRebateRecordModel) {
                        getWalletRebateRecordListener(WalletRebateRecordImple.this).onRequestFinish();
                        getWalletRebateRecordListener(WalletRebateRecordImple.this).getData(walletRebateRecordModel);
                    }
                });

        // Keeps the request's Subscription with BasePresenterImpl.
        addSubscription(subscription);
    }
}
