/*
 * Sends an update-login-password request and reports its progress and result to an
 * UpdateLoginPwdListener. updateLoginPwd signs the parameter map, calls onRequestStart, then calls
 * update_login_pwd on ApiManager's service and registers the subscription with addSubscription.
 * The network call is subscribed on the io scheduler, and callbacks are observed on the Android
 * main thread. Each callback calls onRequestFinish first, then passes on either the
 * UpdateLoginPwdModel or the message from ExceptionHandle.
 */
package cn.melrirex.presenter.member.updateLoginPwd;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.member.UpdateLoginPwdModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateLoginPwdImple extends BasePresenterImpl implements UpdateLoginPwdPresenter {

    private Context context;

    private UpdateLoginPwdListener updateLoginPwdListener;

    /**
     * Lets the inner observer reach the listener stored on the outer presenter.
     */
    public static UpdateLoginPwdListener getUpdateLoginPwdListener(UpdateLoginPwdImple updateLoginPwdImple) {
        return updateLoginPwdImple.updateLoginPwdListener;
    }

    public UpdateLoginPwdImple(Context context, UpdateLoginPwdListener updateLoginPwdListener) {
        this.context = context;
        this.updateLoginPwdListener = updateLoginPwdListener;
    }

    @Override
    public void updateLoginPwd(Map<String, Object> map) {
        // The map is signed in place before update_login_pwd is called, so the signing output
        // travels with the request.
        HttpUtils.signForObject(map);

        updateLoginPwdListener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getAppApiService()
                        .update_login_pwd(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpdateLoginPwdModel>() {
                            // Intentionally inert: the listener is finished in onNext or onError.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                getUpdateLoginPwdListener(UpdateLoginPwdImple.this).onRequestFinish();
                                getUpdateLoginPwdListener(UpdateLoginPwdImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(UpdateLoginPwdModel model) {
                                getUpdateLoginPwdListener(UpdateLoginPwdImple.this).onRequestFinish();
                                getUpdateLoginPwdListener(UpdateLoginPwdImple.this).getData(model);
                            }
                        }));
    }
}
