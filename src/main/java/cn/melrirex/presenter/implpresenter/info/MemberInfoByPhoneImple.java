/*
 * Looks up a member by phone number and provider id through the app API and hands the resulting
 * MemberInfoModel to a MemberInfoListener. memberInfoByPhone first calls sign and then reports the
 * request start. It subscribes on an IO thread with callbacks on the main thread, and ends either
 * in getData or in showError, each preceded by onRequestFinish.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.MemberInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.MemberInfoListener;
import cn.melrirex.presenter.intermediator.info.MemberInfoByPhonePresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通过手机号获取会员信息
 */
public class MemberInfoByPhoneImple extends BasePresenterImpl implements MemberInfoByPhonePresenter {
    private MemberInfoListener memberInfoListener;
    private Context context;

    public MemberInfoByPhoneImple(Context context, MemberInfoListener memberInfoListener) {
        this.context = context;
        this.memberInfoListener = memberInfoListener;
    }

    @Override
    public void memberInfoByPhone(String phone,String providerId) {
        // The two arguments are signed in the same order as they are passed to
        // member_info_by_phone, phone first and then providerId.
        sign(phone,providerId);
        memberInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().member_info_by_phone(phone,providerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberInfoModel>() {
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

    private void sign(String phone,String providerId) {
        // Builds a single key-value string, with each key written before its value: phone "123"
        // and providerId "7" give "phone123providerId7". A null argument is concatenated as the
        // text "null", and any value returned by HttpUtils.sign is discarded here.
        HttpUtils.sign("phone"+ phone +"providerId"+providerId);
    }
}
