/*
 * Requests an SMS verification code for the speed flow and passes the result to a
 * SpeedSMSCodeListener. speedSMSCode signs the parameter map, signals the start of the request,
 * then calls speed_sms_code on the store API service. The network work runs on the IO scheduler
 * and the callbacks arrive on the Android main thread. A CommonManagerTransModel response is
 * handed to getData after onRequestFinish. A failure also calls onRequestFinish first and then
 * passes an ExceptionHandle message to showError.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.CommonManagerTransModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.SpeedSMSCodeListener;
import cn.melrirex.presenter.intermediator.trans.SpeedSMSCodePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取短信验证码
 *
 */

public class SpeedSMSCodeImple extends BasePresenterImpl implements SpeedSMSCodePresenter {

    private Context context;
    private SpeedSMSCodeListener speedSMSCodeListener;

    public SpeedSMSCodeImple(Context context, SpeedSMSCodeListener speedSMSCodeListener) {
        this.context = context;
        this.speedSMSCodeListener = speedSMSCodeListener;
    }


    @Override
    public void speedSMSCode(Map<String, Object> map) {
        // The map is signed in place before the request is built, so the signed entries travel
        // with the request.
        HttpUtils.signForObject(map);
        speedSMSCodeListener.onRequestStart();
        // The inherited addSubscription receives the Subscription returned by subscribe.
        addSubscription(
                ApiManager.getInstence().getStoreApiService()
                        .speed_sms_code(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CommonManagerTransModel>() {
                            // No work is needed here because onNext and onError already end the
                            // request for the view.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                speedSMSCodeListener.onRequestFinish();
                                // The Throwable is converted by ExceptionHandle, and the view sees
                                // only the resulting message text.
                                speedSMSCodeListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(CommonManagerTransModel shopListByTypeModel) {
                                speedSMSCodeListener.onRequestFinish();
                                speedSMSCodeListener.getData(shopListByTypeModel);
                            }
                        })
        );
    }
}
