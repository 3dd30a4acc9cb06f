/*
 * Retrieves one member's information by member id from the app API and delivers it to a
 * MemberInfoListener. memberInfo signs the id and reports onRequestStart. It then subscribes with
 * the network work on an IO thread and the callbacks on the main thread. Each outcome first calls
 * onRequestFinish and then either getData or showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.MemberInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.MemberInfoListener;
import cn.melrirex.presenter.intermediator.info.MemberInfoPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取会员信息
 */
public class MemberInfoImple extends BasePresenterImpl implements MemberInfoPresenter {
    private MemberInfoListener memberInfoListener;
    private Context context;

    public MemberInfoImple(Context context, MemberInfoListener memberInfoListener) {
        this.context = context;
        this.memberInfoListener = memberInfoListener;
    }


    @Override
    public void memberInfo(String memberId) {
        // The id is signed before member_info is invoked, and the same unmodified string is then
        // used as the request argument.
        sign(memberId);
        memberInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().member_info(memberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberInfoModel>() {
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

    private void sign(String memberId) {
        // Produces "memberId" followed by the id: "42" becomes "memberId42", and a null id becomes
        // "memberIdnull".
        HttpUtils.sign("memberId"+ memberId);
    }
}
