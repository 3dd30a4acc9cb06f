/*
 * Sends a reset-login-password request and reports its progress and result to a
 * ResetLoginPwdListener. resetLoginPwd signs the parameter map, calls onRequestStart, then calls
 * reset_login_pwd on ApiManager's service and passes the subscription to addSubscription. Work
 * runs on the io scheduler, and results are observed on the Android main thread. Each outcome
 * calls onRequestFinish before delivering either the ResetLoginPwdModel or a message built by
 * ExceptionHandle.
 */
package cn.melrirex.presenter.member.resetLoginPwd;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.member.ResetLoginPwdModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetLoginPwdImple extends BasePresenterImpl implements ResetLoginPwdPresenter {

    private Context context;

    private ResetLoginPwdListener resetLoginPwdListener;

    /**
     * Gives the anonymous observer access to the listener of the enclosing instance.
     */
    public static ResetLoginPwdListener getResetLoginPwdListener(ResetLoginPwdImple resetLoginPwdImple) {
        return resetLoginPwdImple.resetLoginPwdListener;
    }

    public ResetLoginPwdImple(Context context, ResetLoginPwdListener resetLoginPwdListener) {
        this.context = context;
        this.resetLoginPwdListener = resetLoginPwdListener;
    }

    @Override
    public void resetLoginPwd(Map<String, Object> map) {

        // Signing mutates the caller's map before reset_login_pwd reads it, so any values
        // signForObject adds go out in the request.
        HttpUtils.signForObject(map);

        resetLoginPwdListener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getAppApiService()
                        .reset_login_pwd(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResetLoginPwdModel>() {
                            // Left empty because onNext and onError already end the request for
                            // the listener.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                getResetLoginPwdListener(ResetLoginPwdImple.this).onRequestFinish();
                                getResetLoginPwdListener(ResetLoginPwdImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(ResetLoginPwdModel model) {
                                getResetLoginPwdListener(ResetLoginPwdImple.this).onRequestFinish();
                                getResetLoginPwdListener(ResetLoginPwdImple.this).getData(model);
                            }
                        }));
    }
}
