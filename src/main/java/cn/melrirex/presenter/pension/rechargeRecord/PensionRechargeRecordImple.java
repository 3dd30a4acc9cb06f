/*
 * Requests pension recharge record data through the store API service and hands it to a
 * PensionRechargeRecordListener. The map goes to the service as given, with no signForObject step
 * like the recharge presenter's. onRequestStart fires before the request; the call runs on an IO
 * scheduler, callbacks arrive on the Android main thread, and each outcome calls onRequestFinish
 * before getData or showError.
 */
package cn.melrirex.presenter.pension.rechargeRecord;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.PensionRechargeRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PensionRechargeRecordImple extends BasePresenterImpl implements PensionRechargeRecordPresenter {


    private Context context;
    private PensionRechargeRecordListener pensionRechargeRecordListener;

    public PensionRechargeRecordImple(Context context, PensionRechargeRecordListener pensionRechargeRecordListener) {
        this.context = context;
        this.pensionRechargeRecordListener = pensionRechargeRecordListener;
    }

    @Override
    public void pensionRechargeRecord(Map<String, Object> paramsMap) {
        pensionRechargeRecordListener.onRequestStart();
        // The resulting Subscription is passed to the inherited addSubscription.
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionRechargeRecord(paramsMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<PensionRechargeRecordModel>() {
            @Override
            public void onCompleted() {

            }

            // ExceptionHandle turns the throwable into a message string for the listener.
            @Override
            public void onError(Throwable e) {
                getPensionRechargeRecordListener(PensionRechargeRecordImple.this).onRequestFinish();
                getPensionRechargeRecordListener(PensionRechargeRecordImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(PensionRechargeRecordModel vo) {
                getPensionRechargeRecordListener(PensionRechargeRecordImple.this).onRequestFinish();
                getPensionRechargeRecordListener(PensionRechargeRecordImple.this).getData(vo);
            }
        }));
    }


    /**
     * Static access to an instance's listener, used from the anonymous observer.
     */
    public static PensionRechargeRecordListener getPensionRechargeRecordListener(PensionRechargeRecordImple imple){
        return imple.pensionRechargeRecordListener;
    }
}
