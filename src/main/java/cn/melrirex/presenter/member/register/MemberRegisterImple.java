/*
 * Sends a member registration request and reports its progress and result to a
 * MemberRegisterListener. memberRegister signs the parameter map, calls onRequestStart, then
 * issues member_register through ApiManager's service and hands the subscription to
 * addSubscription from BasePresenterImpl. The request runs on the io scheduler, and its callbacks
 * arrive on the Android main thread. There, onRequestFinish is called first, then either the model
 * or an error message goes to the listener.
 */
package cn.melrirex.presenter.member.register;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.member.MemberRegisterModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberRegisterImple extends BasePresenterImpl implements MemberRegisterPresenter {

    private Context context;

    private MemberRegisterListener memberRegisterListener;

    /**
     * Lets the anonymous observer below reach the listener of the enclosing presenter instance.
     */
    public static MemberRegisterListener getMemberRegisterListener(MemberRegisterImple memberRegisterImple) {
        return memberRegisterImple.memberRegisterListener;
    }

    public MemberRegisterImple(Context context, MemberRegisterListener memberRegisterListener) {
        this.context = context;
        this.memberRegisterListener = memberRegisterListener;
    }

    @Override
    public void memberRegister(Map<String, Object> map) {

        // The caller's map is signed in place before member_register receives it, so whatever
        // signForObject writes into the map is sent with the request.
        HttpUtils.signForObject(map);

        memberRegisterListener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getAppApiService()
                        .member_register(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MemberRegisterModel>() {
                            // Completion does nothing here; the listener's finish callback is made
                            // from onNext or onError instead.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                getMemberRegisterListener(MemberRegisterImple.this).onRequestFinish();
                                getMemberRegisterListener(MemberRegisterImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(MemberRegisterModel model) {
                                getMemberRegisterListener(MemberRegisterImple.this).onRequestFinish();
                                getMemberRegisterListener(MemberRegisterImple.this).getData(model);
                            }
                        }));
    }
}
