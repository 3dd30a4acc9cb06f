/*
 * Fetches one page of a member's wallet records and reports it to a WalletRecordListener.
 * walletRecord signs the map and signals onRequestStart. It then calls the app API service's
 * memberWalletRecord with the page number, page size and map. The request runs on an IO thread and
 * its callbacks run on the Android main thread. onRequestFinish is called before getData or
 * showError, and the Subscription is added to the base presenter.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.WalletRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.WalletRecordListener;
import cn.melrirex.presenter.intermediator.info.WalletRecordPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletRecordImple extends BasePresenterImpl implements WalletRecordPresenter {

    private Context context;

    private WalletRecordListener walletRecordListener;

    public WalletRecordImple(Context context, WalletRecordListener walletRecordListener) {
        this.context = context;
        this.walletRecordListener = walletRecordListener;
    }

    /**
     * Static accessor used by the Observer through WalletRecordImple.this.
     */
    public static WalletRecordListener getWalletRecordListener(WalletRecordImple o){
        return o.walletRecordListener;
    }
    @Override
    public void walletRecord(int pageNo, int pageSize, Map<String, Object> map) {
        // Only the map goes through signForObject. pageNo and pageSize are passed to the service
        // as separate arguments.
        HttpUtils.signForObject(map);
        walletRecordListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getAppApiService().memberWalletRecord(pageNo,pageSize,map)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WalletRecordModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getWalletRecordListener(WalletRecordImple.this).onRequestFinish();
                        getWalletRecordListener(WalletRecordImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    // Delivered on the main thread because of observeOn, after onRequestFinish has
                    // run.
                    @Override
                    public void onNext(WalletRecordModel walletRecordModel) {
                        getWalletRecordListener(WalletRecordImple.this).onRequestFinish();
                        getWalletRecordListener(WalletRecordImple.this).getData(walletRecordModel);
                    }
                });

        addSubscription(subscription);
    }
}
