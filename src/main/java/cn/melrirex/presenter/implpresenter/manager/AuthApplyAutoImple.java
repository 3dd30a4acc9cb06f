/*
 * Sends an application built from a parameter map and reports the result to an
 * AuthApplyAutoListener. authApplyAuto() hands the map to HttpUtils.signForObject, then sends
 * onRequestStart. It then subscribes to the store API's member_real_apply_auto call, running it on
 * the IO scheduler with callbacks on the Android main thread. Either callback closes the request
 * with onRequestFinish before delivering the AuthApplyAutoModel or an error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.AuthApplyAutoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.AuthApplyAutoListener;
import cn.melrirex.presenter.intermediator.manager.AuthApplyAutoPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthApplyAutoImple extends BasePresenterImpl implements AuthApplyAutoPresenter {


    private Context context;
    private AuthApplyAutoListener authApplyAutoListener;

    public AuthApplyAutoImple(Context context, AuthApplyAutoListener authApplyAutoListener) {
        this.context = context;
        this.authApplyAutoListener = authApplyAutoListener;
    }

    @Override
    public void authApplyAuto(Map<String, Object> map) {
        // Signing comes before onRequestStart, so if signForObject throws, the listener is never
        // left with a start that has no finish.
        HttpUtils.signForObject(map);
        authApplyAutoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().member_real_apply_auto(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthApplyAutoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onCompleted does nothing, so the onRequestFinish calls here and in onNext
                    // are the only ones that pair with onRequestStart.
                    @Override
                    public void onError(Throwable e) {
                        authApplyAutoListener.onRequestFinish();
                        authApplyAutoListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    // The model goes to getData as received, after the request has been marked
                    // finished.
                    @Override
                    public void onNext(AuthApplyAutoModel model) {
                        authApplyAutoListener.onRequestFinish();
                        authApplyAutoListener.getData(model);

                    }
                })
        );
    }

}
