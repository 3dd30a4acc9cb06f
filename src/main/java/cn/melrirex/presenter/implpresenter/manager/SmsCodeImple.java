/*
 * Requests an SMS code through the app API service and reports to an SmsCodeListener. getSmsCode
 * stores the method argument in the parameter map under "messageTemp", signs the map, raises
 * onRequestStart, then calls sms_code with both the method and the map. The call runs on the io
 * scheduler and the Observer on the Android main thread. Either outcome calls onRequestFinish
 * before getData or showError.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.manager.SmsCodeModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.SmsCodeListener;
import cn.melrirex.presenter.intermediator.manager.SmsCodePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodeImple extends BasePresenterImpl implements SmsCodePresenter {
    private Context context;
    private SmsCodeListener smsCodeListener;

    public SmsCodeImple(Context context, SmsCodeListener smsCodeListener) {
        this.context = context;
        this.smsCodeListener = smsCodeListener;
    }

    public static SmsCodeListener getSmsCodeListener(SmsCodeImple mPresenter) {
        return mPresenter.smsCodeListener;
    }


    /**
     * The put comes before signForObject, so the messageTemp entry is already in the map when it
     * is signed. Any existing messageTemp value is replaced: a map holding messageTemp=x with
     * method y is signed and sent with messageTemp=y.
     */
    private void sign(String method, Map<String, Object> params) {
        params.put("messageTemp", method);
        HttpUtils.signForObject(params);
    }

    @Override
    public void getSmsCode(String method, Map<String, Object> params) {
        sign(method, params);
        smsCodeListener.onRequestStart();
        // The method value reaches the request twice, as its own argument to sms_code and inside
        // the map.
        addSubscription(ApiManager.getInstence().getAppApiService().sms_code(method, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsCodeModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getSmsCodeListener(SmsCodeImple.this).onRequestFinish();
                        getSmsCodeListener(SmsCodeImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(SmsCodeModel response) {
                        // Finish notice first, then the SmsCodeModel is passed to getData.
                        getSmsCodeListener(SmsCodeImple.this).onRequestFinish();
                        getSmsCodeListener(SmsCodeImple.this).getData(response);
                    }
                }));
    }
}
