/*
 * Requests a text-message code for a quick payment and reports the PayQuickSMSModel, or an error
 * message, to a PaySMSCodeSendListener. sendPaySMSCode passes the map to HttpUtils.signForObject,
 * calls onRequestStart, then subscribes to the store API's quick_sms_code call on an io thread
 * with callbacks on the main thread. Each outcome calls onRequestFinish before the model or the
 * error text.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.PayQuickSMSModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.PaySMSCodeSendListener;
import cn.melrirex.presenter.intermediator.trans.PaySMSCodeSendPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaySMSCodeSendImple  extends BasePresenterImpl implements PaySMSCodeSendPresenter {
    private Context context;
    /**
     * Called directly from sendPaySMSCode and every callback with no null check, so it must be set
     * by the constructor.
     */
    private PaySMSCodeSendListener paySMSCodeSendListener;

    public PaySMSCodeSendImple(Context context, PaySMSCodeSendListener paySMSCodeSendListener){
        this.context = context;
        this.paySMSCodeSendListener = paySMSCodeSendListener;
    }
    @Override
    public void sendPaySMSCode(Map<String, Object> map) {
        // Happens before the API call reads the map, so any change it makes is part of the request
        // for the code.
        HttpUtils.signForObject(map);
        paySMSCodeSendListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().quick_sms_code(map)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayQuickSMSModel>() {
                    // Empty because onNext has already finished the request and delivered the
                    // model, so completion adds nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        paySMSCodeSendListener.onRequestFinish();
                        paySMSCodeSendListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Finish first, then getData, so the listener's loading state is closed before
                    // it reads the model.
                    @Override
                    public void onNext(PayQuickSMSModel model) {
                        paySMSCodeSendListener.onRequestFinish();
                        paySMSCodeSendListener.getData(model);
                    }
                }));
    }
}
