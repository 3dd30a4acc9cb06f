/*
 * Requests a text-message code for binding a bank card and reports the outcome to a
 * BindCardSMSCodeSendListener. The caller's parameter map goes through HttpUtils.signForObject,
 * the listener is told the request has started, and the store API call runs on an io thread with
 * its callbacks on the Android main thread. Whether the call yields a ChannelBindSMSModel or an
 * error, the listener first gets onRequestFinish and then either the model or a message. The
 * subscription is handed to addSubscription from BasePresenterImpl.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.ChannelBindSMSModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.BindCardSMSCodeSendListener;
import cn.melrirex.presenter.intermediator.trans.BindCardSMSCodeSendPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明：绑定银行卡的短信验证码
 */

public class BindCardSMSCodeSendImple extends BasePresenterImpl implements BindCardSMSCodeSendPresenter {
    private Context context;
    /**
     * Receives every start, finish, data and error callback; it must be non-null, since
     * sendBindCardSMSCode calls it without a check.
     */
    private BindCardSMSCodeSendListener bindCardSMSCodeSendListener;

    public BindCardSMSCodeSendImple(Context context, BindCardSMSCodeSendListener bindCardSMSCodeSendListener){
        this.context = context;
        this.bindCardSMSCodeSendListener = bindCardSMSCodeSendListener;
    }
    @Override
    public void sendBindCardSMSCode(Map<String, Object> map) {
        // Runs before the map is passed to the API, so any entries it adds or changes are part of
        // the request.
        HttpUtils.signForObject(map);
        bindCardSMSCodeSendListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().sendBindPayCardSmsCode(map)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChannelBindSMSModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The Throwable is turned into display text by ExceptionHandle before it
                    // reaches the listener, so the listener never sees the raw exception.
                    @Override
                    public void onError(Throwable e) {
                        bindCardSMSCodeSendListener.onRequestFinish();
                        bindCardSMSCodeSendListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ChannelBindSMSModel model) {
                        bindCardSMSCodeSendListener.onRequestFinish();
                        bindCardSMSCodeSendListener.getData(model);
                    }
                }));
    }
}
