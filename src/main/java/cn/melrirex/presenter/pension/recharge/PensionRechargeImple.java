/*
 * Submits a pension recharge through the store API service and reports the outcome to the listener
 * given at construction. The map first goes through HttpUtils.signForObject, then onRequestStart
 * fires, then the call runs on an IO scheduler with results observed on the Android main thread. A
 * result or an error calls onRequestFinish first, then getData or showError.
 */
package cn.melrirex.presenter.pension.recharge;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.PensionRechargeModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PensionRechargeImple extends BasePresenterImpl implements PensionRechargePresenter {

    private Context context;
    private PensionRechargeListener pensionRechargeListener;

    public PensionRechargeImple(Context context, PensionRechargeListener pensionRechargeListener) {
        this.context = context;
        this.pensionRechargeListener = pensionRechargeListener;
    }

    @Override
    public void pensionRecharge(Map<String, Object> paramsMap) {
        // The same map object is sent to the service below, so this call must run before the
        // service call is made.
        HttpUtils.signForObject(paramsMap);
        pensionRechargeListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionRecharge(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PensionRechargeModel>() {
                    // Nothing to do here; finishing is signalled only from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getPensionRechargeListener(PensionRechargeImple.this).onRequestFinish();
                        getPensionRechargeListener(PensionRechargeImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(PensionRechargeModel vo) {
                        getPensionRechargeListener(PensionRechargeImple.this).onRequestFinish();
                        getPensionRechargeListener(PensionRechargeImple.this).getData(vo);
                    }
                }));
    }

    /**
     * Lets the anonymous observer reach the enclosing instance's listener through
     * PensionRechargeImple.this.
     */
    public static PensionRechargeListener getPensionRechargeListener(PensionRechargeImple pensionRechargeImple){
        return pensionRechargeImple.pensionRechargeListener;
    }
}
