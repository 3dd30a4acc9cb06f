/*
 * Sends the caller's parameter map to the store API's smsCodeYST call and reports the outcome to a
 * SmsCodeYSTListener. getSmsCodeYST signs the map first, then reports start, then subscribes so
 * the request runs on an IO thread and its callbacks arrive on the Android main thread. On both
 * outcomes the listener is told onRequestFinish before it receives the data or the error text.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.SmsCodeYSTModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener;
import cn.melrirex.presenter.intermediator.manager.SmsCodeYSTPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodeYSTImple extends BasePresenterImpl implements SmsCodeYSTPresenter {
    private SmsCodeYSTListener smsCodeYSTListener;
    private Context context;

    public SmsCodeYSTImple(Context context, SmsCodeYSTListener smsCodeYSTListener) {
        this.context = context;
        this.smsCodeYSTListener = smsCodeYSTListener;
    }

    /**
     * Static accessor that the anonymous observer below calls with the outer instance; it returns
     * the same listener as the field.
     */
    public static SmsCodeYSTListener getSmsCodeYSTListener(SmsCodeYSTImple imple) {
        return imple.smsCodeYSTListener;
    }

    @Override
    public void getSmsCodeYST(Map<String, Object> configsMap) {
        // The map is signed before the request is built, so smsCodeYST receives the map as
        // HttpUtils.signForObject leaves it.
        HttpUtils.signForObject(configsMap);
        // Start is reported before the subscription exists, so it comes before every callback
        // below.
        smsCodeYSTListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().smsCodeYST(configsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SmsCodeYSTModel>() {
                    // Completion does nothing; all listener work happens in onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, finish is reported first and ExceptionHandle then turns the
                        // Throwable into a message string for the view.
                        getSmsCodeYSTListener(SmsCodeYSTImple.this).onRequestFinish();
                        getSmsCodeYSTListener(SmsCodeYSTImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(SmsCodeYSTModel smsCodeYSTModel) {
                        getSmsCodeYSTListener(SmsCodeYSTImple.this).onRequestFinish();
                        getSmsCodeYSTListener(SmsCodeYSTImple.this).getData(smsCodeYSTModel);
                    }
                }));
    }

}
