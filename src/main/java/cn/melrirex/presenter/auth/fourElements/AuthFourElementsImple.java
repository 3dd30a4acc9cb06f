/*
 * Presenter that submits a map of request values to the app API service's authFourElements call
 * and delivers the AuthFourElementsModel reply to an AuthFourElementsListener. authFourElements
 * reports onRequestStart, runs the call on the IO scheduler and switches to the Android main
 * thread for its callbacks. Those callbacks report onRequestFinish before calling getData or
 * showError. The subscription is passed to addSubscription from BasePresenterImpl.
 */
package cn.melrirex.presenter.auth.fourElements;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.auth.AuthFourElementsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 四要素认证Presenter接口实现
 */

public class AuthFourElementsImple extends BasePresenterImpl implements AuthFourElementsPresenter {

    private AuthFourElementsListener authFourElementsListener;
    private Context context;

    public AuthFourElementsImple(Context context, AuthFourElementsListener authFourElementsListener) {
        this.context = context;
        this.authFourElementsListener = authFourElementsListener;
    }

    /**
     * Static accessor that the anonymous observer uses with AuthFourElementsImple.this to read the
     * listener field.
     */
    public static AuthFourElementsListener getAuthFourElementsListener(AuthFourElementsImple imple) {
        return imple.authFourElementsListener;
    }

    @Override
    public void authFourElements(Map<String, Object> map) {
        authFourElementsListener.onRequestStart();
        // The map goes straight to the service call without any of its keys being checked or added
        // here.
        addSubscription(ApiManager.getInstence()
                .getAppApiService()
                .authFourElements(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthFourElementsModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Finish is reported before the error text, in the same order as on the
                        // success path.
                        getAuthFourElementsListener(AuthFourElementsImple.this).onRequestFinish();
                        getAuthFourElementsListener(AuthFourElementsImple.this).showError(ExceptionHandle.handleException(throwable).message);
                    }

                    @Override
                    public void onNext(AuthFourElementsModel model) {
                        getAuthFourElementsListener(AuthFourElementsImple.this).onRequestFinish();
                        getAuthFourElementsListener(AuthFourElementsImple.this).getData(model);
                    }
                }));
    }
}
