/*
 * Sends a request to create a speed pay order and reports the outcome to a
 * SpeedCreateOrderListener. speedCreatOrder signs the caller's parameter map and tells the
 * listener the request has started. It then calls speed_create_pay_order on the store API service,
 * with the call running on RxJava's IO scheduler and its results delivered on the Android main
 * thread. A response ends the request and goes to getData. An error ends the request, and a
 * message built by ExceptionHandle goes to showError.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.SpeedCreateOrderModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.SpeedCreateOrderListener;
import cn.melrirex.presenter.intermediator.trans.SpeedCreateOrderPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建交易订单
 *
 */

public class SpeedCreateOrderImple extends BasePresenterImpl implements SpeedCreateOrderPresenter {

    private Context context;
    private SpeedCreateOrderListener speedCreateOrderListener;

    public SpeedCreateOrderImple(Context context, SpeedCreateOrderListener speedCreateOrderListener) {
        this.context = context;
        this.speedCreateOrderListener = speedCreateOrderListener;
    }


    @Override
    public void speedCreatOrder(Map<String, Object> map) {
        // Signing works on the same map object before the request is built, so any entries it adds
        // or changes are sent with the call.
        HttpUtils.signForObject(map);
        speedCreateOrderListener.onRequestStart();
        // The subscription is registered through the inherited addSubscription, not held in a
        // field here.
        addSubscription(
                ApiManager.getInstence().getStoreApiService()
                        .speed_create_pay_order(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SpeedCreateOrderModel>() {
                            // Left empty because the finish callback is already sent from onNext
                            // or from onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                speedCreateOrderListener.onRequestFinish();
                                // ExceptionHandle.handleException wraps the Throwable, and only
                                // its message field reaches the view.
                                speedCreateOrderListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(SpeedCreateOrderModel shopListByTypeModel) {
                                speedCreateOrderListener.onRequestFinish();
                                speedCreateOrderListener.getData(shopListByTypeModel);
                            }
                        })
        );
    }
}
