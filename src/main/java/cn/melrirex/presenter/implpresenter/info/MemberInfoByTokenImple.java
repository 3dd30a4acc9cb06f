/*
 * Fetches the current member's information from the app API using a token and forwards it to a
 * MemberInfoListener. memberInfoByToken calls sign, reports onRequestStart, and subscribes on an
 * IO thread with results delivered on the Android main thread. On success the listener gets
 * onRequestFinish and then getData. On failure it gets onRequestFinish and then showError with the
 * message produced by ExceptionHandle.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.MemberInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.MemberInfoListener;
import cn.melrirex.presenter.intermediator.info.MemberInfoByTokenPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通过token获取用户信息
 */
public class MemberInfoByTokenImple extends BasePresenterImpl implements MemberInfoByTokenPresenter {
    private MemberInfoListener memberInfoListener;
    private Context context;

    public MemberInfoByTokenImple(Context context, MemberInfoListener memberInfoListener) {
        this.context = context;
        this.memberInfoListener = memberInfoListener;
    }


    @Override
    public void memberInfoByToken(String token) {
        // Sign is called before the request is built, so HttpUtils sees the token before
        // member_info_by_token is issued.
        sign(token);
        memberInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().member_info_by_token(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberInfoModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                memberInfoListener.onRequestFinish();
                memberInfoListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(MemberInfoModel result) {
                memberInfoListener.onRequestFinish();
                memberInfoListener.getData(result);
            }
        }));
    }

    private void sign(String token) {
        // Prefixes the token with its key: token "abc" yields "tokenabc", and a null token yields
        // "tokennull", because Java string concatenation writes null as text.
        HttpUtils.sign("token"+ token);
    }
}
