/*
 * Sends a member_real_apply request through the app API service and reports to a
 * MemberRealApplyListener. memberRealApply signs the parameter map, announces onRequestStart, then
 * subscribes, with the call on the io scheduler and delivery on the Android main thread. The reply
 * arrives as the shared CommonManagerModel type. Both outcomes call onRequestFinish before getData
 * or showError.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.MemberRealApplyListener;
import cn.melrirex.presenter.intermediator.manager.MemberRealApplyPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberRealApplyImple extends BasePresenterImpl implements MemberRealApplyPresenter {
    private Context context;
    private MemberRealApplyListener memberRealApplyListener;

    public MemberRealApplyImple(Context context, MemberRealApplyListener memberRealApplyListener) {
        this.context = context;
        this.memberRealApplyListener = memberRealApplyListener;
    }

    /**
     * Returns the listener stored at construction; the Observer reaches it through
     * MemberRealApplyImple.this.
     */
    public static MemberRealApplyListener getMemberRealApplyListener(MemberRealApplyImple mPresenter) {
        return mPresenter.memberRealApplyListener;
    }

    @Override
    public void memberRealApply(Map<String, Object> params) {
        // Signing precedes onRequestStart, so an exception inside signForObject goes straight to
        // the caller with no listener callbacks.
        HttpUtils.signForObject(params);
        memberRealApplyListener.onRequestStart();
        // Uses getAppApiService, not the store service that most presenters in this package call.
        addSubscription(ApiManager.getInstence().getAppApiService().member_real_apply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonManagerModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMemberRealApplyListener(MemberRealApplyImple.this).onRequestFinish();
                        // The throwable is reduced to the message from
                        // ExceptionHandle.handleException; the listener never sees the exception
                        // object itself.
                        getMemberRealApplyListener(MemberRealApplyImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CommonManagerModel response) {
                        getMemberRealApplyListener(MemberRealApplyImple.this).onRequestFinish();
                        getMemberRealApplyListener(MemberRealApplyImple.this).getData(response);
                    }
                }));
    }

}
