/*
 * Submits a pension exchange request and routes its outcome to a PensionExchangeListener.
 * pensionExchange passes the parameter map to HttpUtils.signForObject, then calls onRequestStart
 * and runs the service call on an IO thread. Back on the main thread, it calls onRequestFinish
 * followed by either getData or showError.
 */
package cn.melrirex.presenter.pension.exchange;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.PensionExchangeModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 斗斗兑换
 */

public class PensionExchangeImple extends BasePresenterImpl implements PensionExchangePresenter {

    private Context context;
    private PensionExchangeListener pensionExchangeListener;

    public PensionExchangeImple(Context context, PensionExchangeListener pensionExchangeListener) {
        this.context = context;
        this.pensionExchangeListener = pensionExchangeListener;
    }

    @Override
    public void pensionExchange(Map<String, Object> params) {
        // Called before onRequestStart and before the service call reads params, so the request is
        // built from the map as this call leaves it.
        HttpUtils.signForObject(params);
        pensionExchangeListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionExchange(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PensionExchangeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the message field of the result of
                        // ExceptionHandle.handleException, not the raw throwable.
                        pensionExchangeListener.onRequestFinish();
                        pensionExchangeListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(PensionExchangeModel model) {
                        pensionExchangeListener.onRequestFinish();
                        pensionExchangeListener.getData(model);
                    }
                })
        );
    }
}
