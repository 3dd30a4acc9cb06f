/*
 * Fetches recharge records and reports the outcome to a RechargeRecordListener. rechargeRecord
 * passes the parameter map to HttpUtils.signForObject and signals onRequestStart. It then calls
 * the store API service, running the request on an IO thread and delivering callbacks on the
 * Android main thread. Either outcome calls onRequestFinish first, then hands over the model or an
 * error message. The Subscription is registered with the base presenter.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.RechargeRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.RechargeRecordListener;
import cn.melrirex.presenter.intermediator.info.RechargeRecordPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeRecordImple extends BasePresenterImpl implements RechargeRecordPresenter {

    private RechargeRecordListener rechargeRecordListener;

    private Context context;

    public RechargeRecordImple(Context context, RechargeRecordListener rechargeRecordListener) {
        this.context = context;
        this.rechargeRecordListener = rechargeRecordListener;
    }

    /**
     * The anonymous Observer reaches the listener through this static accessor via
     * RechargeRecordImple.this. The field is assigned only in the constructor, so the callback
     * sees that same listener.
     */
    public static RechargeRecordListener getRechargeRecordListener(RechargeRecordImple o){
        return o.rechargeRecordListener;
    }
    @Override
    public void rechargeRecord(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        rechargeRecordListener.onRequestStart();
        Subscription subscription= ApiManager.getInstence().getStoreApiService().rechargeRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeRecordModel>() {
                    // Left empty, because finish and data are signalled from onNext. A stream that
                    // completes without emitting therefore gives the listener no onRequestFinish.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getRechargeRecordListener(RechargeRecordImple.this).onRequestFinish();
                        getRechargeRecordListener(RechargeRecordImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(RechargeRecordModel rechargeRecordModel) {
                        getRechargeRecordListener(RechargeRecordImple.this).onRequestFinish();
                        getRechargeRecordListener(RechargeRecordImple.this).getData(rechargeRecordModel);
                    }
                });

        addSubscription(subscription);
    }
}
