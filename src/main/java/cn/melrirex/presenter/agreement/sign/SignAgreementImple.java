/*
 * Presenter that submits a SignAgreementVo to the store API service's signAgreement call and hands
 * the SignAgreementModel reply to a SignAgreementListener. signAgreement reports onRequestStart,
 * runs the call on the IO scheduler, and delivers onRequestFinish plus either getData or showError
 * on the Android main thread. The subscription is registered with the base class via
 * addSubscription.
 */
package cn.melrirex.presenter.agreement.sign;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.agreement.SignAgreementModel;
import cn.melrirex.model.agreement.SignAgreementVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 签约协议Presenter接口实现
 */

public class SignAgreementImple extends BasePresenterImpl implements SignAgreementPresenter {

    private Context context;
    private SignAgreementListener listener;

    public SignAgreementImple(Context context, SignAgreementListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor that the anonymous observer uses with SignAgreementImple.this to reach the
     * listener.
     */
    public static SignAgreementListener getListener(SignAgreementImple imple) {
        return imple.listener;
    }

    @Override
    public void signAgreement(SignAgreementVo vo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getStoreApiService()
                .signAgreement(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignAgreementModel>() {

                    // Nothing happens on completion, since the paths that carry a result already
                    // report finish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the listener gets onRequestFinish and then the message
                        // produced by ExceptionHandle; getData is not called.
                        getListener(SignAgreementImple.this).onRequestFinish();
                        getListener(SignAgreementImple.this).showError(ExceptionHandle.handleException(throwable).message);
                    }

                    @Override
                    public void onNext(SignAgreementModel model) {
                        getListener(SignAgreementImple.this).onRequestFinish();
                        getListener(SignAgreementImple.this).getData(model);
                    }
                }));
    }
}
