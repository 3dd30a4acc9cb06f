/*
 * Asks the store API for a cumulative integral total and reports the outcome to an
 * IntegralTotalListener. integralTotal first passes the caller's map through sign. It then reports
 * onRequestStart to the listener and subscribes to the request. The request runs on an RxJava IO
 * thread and its callbacks come back on the Android main thread. Both the success path and the
 * error path call onRequestFinish before delivering data or an error message, so every start the
 * listener sees is matched by a finish.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.IntegralTotalModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.IntegralTotalListener;
import cn.melrirex.presenter.intermediator.info.IntegralTotalPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:积分客户累计
 */
public class IntegralTotalImple extends BasePresenterImpl implements IntegralTotalPresenter {
    /**
     * Receives every progress, data and error callback; it is set only in the constructor and
     * never null-checked, so a null listener throws a NullPointerException at onRequestStart.
     */
    private IntegralTotalListener integralTotalListener;
    private Context context;

    public IntegralTotalImple(Context context, IntegralTotalListener integralTotalListener) {
        this.context = context;
        this.integralTotalListener = integralTotalListener;
    }

    @Override
    public void integralTotal(Map<String, Object> map) {
            // Signing has to come before the API call because the same map object is then handed
            // to integralTotal, so the request is built from the map after signForObject has
            // processed it.
            sign(map);
            integralTotalListener.onRequestStart();
            addSubscription(ApiManager.getInstence().getStoreApiService().integralTotal(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IntegralTotalModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Finish is reported before the error text, keeping the same start-then-finish
                    // order as the success path.
                    integralTotalListener.onRequestFinish();
                    integralTotalListener.showError(ExceptionHandle.handleException(e).message);
                }

                @Override
                public void onNext(IntegralTotalModel result) {
                    integralTotalListener.onRequestFinish();
                    integralTotalListener.getData(result);
                }
            }));
    }

    private void sign( Map<String, Object> map){
        HttpUtils.signForObject(map);
    }
}
