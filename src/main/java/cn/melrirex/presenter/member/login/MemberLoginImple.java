/*
 * Logs a member in from a map of request parameters and reports progress and result to the
 * listener given at construction. memberLogin first passes the map to HttpUtils.signForObject,
 * then signals onRequestStart and sends the same map to the app API service's member_login on an
 * IO thread, handling the outcome on the Android main thread. Success ends in onRequestFinish then
 * getData, and failure ends in onRequestFinish then showError.
 */
package cn.melrirex.presenter.member.login;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.member.MemberLoginModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户登录
 */

public class MemberLoginImple extends BasePresenterImpl implements MemberLoginPresenter {
    private Context context;
    private MemberLoginListener memberLoginListener;

    public MemberLoginImple(Context context, MemberLoginListener memberLoginListener) {
        this.context = context;
        this.memberLoginListener = memberLoginListener;

    }
    @Override
    public void memberLogin(Map<String, Object> map) {
        // Signing happens on the caller's thread before the request is built, and the same map
        // instance is what member_login then receives.
        HttpUtils.signForObject(map);
        memberLoginListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().member_login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberLoginModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getListener(MemberLoginImple.this).onRequestFinish();
                getListener(MemberLoginImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(MemberLoginModel loginModel) {
                getListener(MemberLoginImple.this).onRequestFinish();
                getListener(MemberLoginImple.this).getData(loginModel);
            }
        }));
    }

    public static MemberLoginListener getListener(MemberLoginImple loginImple)
    {
        return loginImple.memberLoginListener;
    }
}
