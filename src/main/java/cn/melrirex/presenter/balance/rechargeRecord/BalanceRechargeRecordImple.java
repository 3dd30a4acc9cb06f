/*
 * Fetches the balance recharge records: balanceRechargeRecord tells the listener the request has
 * started, sends the header and params maps through the store API service on the IO scheduler, and
 * delivers the outcome on the Android main thread. On success and on failure the listener first
 * gets onRequestFinish, then either getData with the model or showError with the message from
 * ExceptionHandle. The subscription is registered through the inherited addSubscription.
 */
package cn.melrirex.presenter.balance.rechargeRecord;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.balance.BalanceRechargeRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 余额充值记录
 */

public class BalanceRechargeRecordImple extends BasePresenterImpl implements BalanceRechargeRecordPresenter {

    private Context context;
    /**
     * Receives every callback of this presenter; it is set once in the constructor and read by the
     * observer through the static getter.
     */
    private BalanceRechargeRecordListener balanceRechargeRecordListener;

    public BalanceRechargeRecordImple(Context context, BalanceRechargeRecordListener balanceRechargeRecordListener) {
        this.context = context;
        this.balanceRechargeRecordListener = balanceRechargeRecordListener;
    }

    private void sign(int pageNo, int pageSize, Map<String, Object> obj) {
        obj.put("pageNo", pageNo);
        obj.put("pageSize", pageSize);
        HttpUtils.signForObject(obj);
    }

    @Override
    public void balanceRechargeRecord(Map<String, Object> header, Map<String, Object> params) {
        // Runs synchronously on the caller's thread before the request is built, so the view can
        // show progress before any result arrives.
        balanceRechargeRecordListener.onRequestStart();
        // header and params reach the service unchanged; subscribeOn puts the network work on the
        // IO scheduler and observeOn brings the callbacks back to the main thread, where the
        // listener can update views.
        addSubscription(ApiManager.getInstence().getStoreApiService().balanceRechargeRecord(header, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceRechargeRecordModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish comes before showError, so the progress state ends even
                        // when the request fails.
                        getBalanceRechargeRecordListener(BalanceRechargeRecordImple.this).onRequestFinish();
                        getBalanceRechargeRecordListener(BalanceRechargeRecordImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(BalanceRechargeRecordModel apiRecordModel) {
                        getBalanceRechargeRecordListener(BalanceRechargeRecordImple.this).onRequestFinish();
                        getBalanceRechargeRecordListener(BalanceRechargeRecordImple.this).getData(apiRecordModel);
                    }
                }));
    }

    /**
     * Returns the listener held by the given presenter; the anonymous observer passes the
     * enclosing instance to it.
     */
    public static BalanceRechargeRecordListener getBalanceRechargeRecordListener(BalanceRechargeRecordImple balanceRechargeRecordImple) {
        return balanceRechargeRecordImple.balanceRechargeRecordListener;
    }
}
