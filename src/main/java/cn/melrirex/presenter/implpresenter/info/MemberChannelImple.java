/*
 * Loads channel members from the app API for a MemberChannelListener. memberChannel signs the
 * caller's parameter map in place, reports onRequestStart, and then subscribes on an IO thread
 * with results observed on the Android main thread. A result leads to onRequestFinish and then
 * getData. A failure leads to onRequestFinish and then showError with a readable message.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.MemberChannelModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.MemberChannelListener;
import cn.melrirex.presenter.intermediator.info.MemberChannelPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 渠道会员
 */
public class MemberChannelImple extends BasePresenterImpl implements MemberChannelPresenter {
    private MemberChannelListener memberChannelListener;
    private Context context;

    public MemberChannelImple(Context context, MemberChannelListener memberChannelListener) {
        this.context = context;
        this.memberChannelListener = memberChannelListener;
    }

    @Override
    public void memberChannel(Map<String, Object> map) {
        // The map is signed before it is passed to member_channel, so any change signForObject
        // makes to it is part of the request.
        HttpUtils.signForObject(map);
        memberChannelListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().member_channel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberChannelModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                memberChannelListener.onRequestFinish();
                // The text shown is the message field of the object ExceptionHandle builds from
                // the throwable, not the raw exception.
                memberChannelListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(MemberChannelModel result) {
                memberChannelListener.onRequestFinish();
                memberChannelListener.getData(result);
            }
        }));
    }
}
