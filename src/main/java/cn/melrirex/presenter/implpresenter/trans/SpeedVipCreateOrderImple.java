/*
 * Creates a speed VIP order through the store API and routes the result to a
 * SpeedVipCreateOrderListener. speedVipCreatOrder signs the parameter map and notifies the
 * listener that the request has started. It then subscribes to speedVipCreateOrder, running the
 * call on RxJava's IO scheduler and observing it on the Android main thread. A
 * SpeedVipCreateOederModel response is handed to getData. An error is turned into a message by
 * ExceptionHandle and passed to showError. Both paths call onRequestFinish before the result.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.SpeedVipCreateOederModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.SpeedVipCreateOrderListener;
import cn.melrirex.presenter.intermediator.trans.SpeedVipCreateOrderPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建vip订单
 *
 */

public class SpeedVipCreateOrderImple extends BasePresenterImpl implements SpeedVipCreateOrderPresenter {

    private Context context;
    private SpeedVipCreateOrderListener speedVipCreateOrderListener;

    public SpeedVipCreateOrderImple(Context context, SpeedVipCreateOrderListener speedVipCreateOrderListener) {
        this.context = context;
        this.speedVipCreateOrderListener = speedVipCreateOrderListener;
    }


    @Override
    public void speedVipCreatOrder(Map<String, Object> map) {
        // Signing has to come before the API call, because the same map instance is what gets
        // sent.
        HttpUtils.signForObject(map);
        speedVipCreateOrderListener.onRequestStart();
        // The subscription is registered with the inherited addSubscription, so this class keeps
        // no reference of its own.
        addSubscription(
                ApiManager.getInstence().getStoreApiService()
                        .speedVipCreateOrder(map)
                        .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SpeedVipCreateOederModel>() {
                            // Intentionally empty, since the request is already ended in onNext or
                            // onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                speedVipCreateOrderListener.onRequestFinish();
                                // Only the message field of the handled exception is shown to the
                                // view.
                                speedVipCreateOrderListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(SpeedVipCreateOederModel shopListByTypeModel) {
                                speedVipCreateOrderListener.onRequestFinish();
                                speedVipCreateOrderListener.getData(shopListByTypeModel);
                            }
                        })
        );
    }
}
