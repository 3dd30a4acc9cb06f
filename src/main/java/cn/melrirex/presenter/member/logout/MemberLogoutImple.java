/*
 * Logs the member out and reports progress and result to the listener given at construction.
 * memberLogout takes no input: it signals onRequestStart, calls the app API service's memberLogout
 * on an IO thread, and handles the outcome on the Android main thread. A response ends in
 * onRequestFinish then getData, and an error ends in onRequestFinish then showError.
 */
package cn.melrirex.presenter.member.logout;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.member.MemberLogoutModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户登出
 */

public class MemberLogoutImple extends BasePresenterImpl implements MemberLogoutPresenter {
    private Context context;
    private MemberLogoutListener memberLogoutListener;

    public MemberLogoutImple(Context context, MemberLogoutListener memberLogoutListener) {
        this.context = context;
        this.memberLogoutListener = memberLogoutListener;

    }
    @Override
    public void memberLogout() {
        memberLogoutListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().memberLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberLogoutModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error still sends onRequestFinish, pairing it with onRequestStart, and then
                // passes showError the message that ExceptionHandle builds from the throwable.
                getListener(MemberLogoutImple.this).onRequestFinish();
                getListener(MemberLogoutImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(MemberLogoutModel loginOutModel) {
                getListener(MemberLogoutImple.this).onRequestFinish();
                getListener(MemberLogoutImple.this).getData(loginOutModel);
            }
        }));
    }

    public static MemberLogoutListener getListener(MemberLogoutImple loginImple)
    {
        return loginImple.memberLogoutListener;
    }
}
