/*
 * Sends a member sync request and reports its progress and result to a MemberSyncListener. Unlike
 * the Object-valued presenters, memberSync takes a String-to-String map and signs it with
 * HttpUtils.sign. It then calls onRequestStart and issues member_sync, with the subscription
 * tracked by addSubscription. The call runs on the io scheduler, and the observer runs on the
 * Android main thread, where onRequestFinish precedes the model or error message.
 */
package cn.melrirex.presenter.member.sync;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.member.MemberSyncModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberSyncImple extends BasePresenterImpl implements MemberSyncPresenter {

    private Context context;

    private MemberSyncListener memberSyncListener;

    /**
     * Used by the observer to fetch the listener from the enclosing presenter.
     */
    public static MemberSyncListener getMemberSyncListener(MemberSyncImple memberSyncImple) {
        return memberSyncImple.memberSyncListener;
    }

    public MemberSyncImple(Context context, MemberSyncListener memberSyncListener) {
        this.context = context;
        this.memberSyncListener = memberSyncListener;
    }

    @Override
    public void memberSync(Map<String, String> map) {

        // The String-valued map is signed in place, before member_sync is called.
        HttpUtils.sign(map);

        memberSyncListener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getAppApiService()
                        .member_sync(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MemberSyncModel>() {
                            // No action on completion; finish is signalled from onNext or onError.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                getMemberSyncListener(MemberSyncImple.this).onRequestFinish();
                                getMemberSyncListener(MemberSyncImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(MemberSyncModel model) {
                                getMemberSyncListener(MemberSyncImple.this).onRequestFinish();
                                getMemberSyncListener(MemberSyncImple.this).getData(model);
                            }
                        }));
    }
}
