/*
 * Submits an application through the store API's memberRealApplyByYST call, using a parameter map
 * from the caller. authApplyByYST() signs the map with HttpUtils.signForObject and sends
 * onRequestStart. It then subscribes, with the request on the IO scheduler and the callbacks on
 * the Android main thread. Both paths call onRequestFinish before either getData with the
 * AuthApplyByYSTModel or showError with a message from ExceptionHandle.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.AuthApplyByYSTModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.AuthApplyByYSTListener;
import cn.melrirex.presenter.intermediator.manager.AuthApplyByYSTPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthApplyByYSTImple extends BasePresenterImpl implements AuthApplyByYSTPresenter {


    private Context context;
    private AuthApplyByYSTListener authApplyByYSTListener;

    public AuthApplyByYSTImple(Context context, AuthApplyByYSTListener authApplyByYSTListener) {
        this.context = context;
        this.authApplyByYSTListener = authApplyByYSTListener;
    }

    @Override
    public void authApplyByYST(Map<String, Object> map) {
        // The same map object that is signed here is the one sent to the API, so signing must
        // happen before the call is built.
        HttpUtils.signForObject(map);
        authApplyByYSTListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().memberRealApplyByYST(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthApplyByYSTModel>() {
                    // Empty because the request is already closed for the listener in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        authApplyByYSTListener.onRequestFinish();
                        authApplyByYSTListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    // The response is passed on unchanged, after onRequestFinish.
                    @Override
                    public void onNext(AuthApplyByYSTModel Model) {
                        authApplyByYSTListener.onRequestFinish();
                        authApplyByYSTListener.getData(Model);

                    }
                })
        );
    }

}
