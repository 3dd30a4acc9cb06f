/*
 * Sends an update-transaction-password request and reports its progress and result to an
 * UpdateTransPwdListener. updateTransPwd signs the parameter map, calls onRequestStart, then calls
 * update_trans_pwd on ApiManager's service and hands the subscription to addSubscription. The
 * request is subscribed on the io scheduler, and its callbacks run on the Android main thread.
 * Both outcomes call onRequestFinish before delivering either the UpdateTransPwdModel or an error
 * message from ExceptionHandle.
 */
package cn.melrirex.presenter.member.updateTransPwd;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.member.UpdateTransPwdModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateTransPwdImple extends BasePresenterImpl implements UpdateTransPwdPresenter {
    private Context context;

    private UpdateTransPwdListener updateTransPwdListener;

    /**
     * Gives the anonymous observer access to the listener held by the enclosing instance.
     */
    public static UpdateTransPwdListener getUpdateTransPwdListener(UpdateTransPwdImple updateTransPwdImple) {
        return updateTransPwdImple.updateTransPwdListener;
    }

    public UpdateTransPwdImple(Context context, UpdateTransPwdListener updateTransPwdListener) {
        this.context = context;
        this.updateTransPwdListener = updateTransPwdListener;
    }

    @Override
    public void updateTransPwd(Map<String, Object> map) {
        // Signing alters the caller's map before update_trans_pwd reads it, so the request carries
        // whatever signForObject adds.
        HttpUtils.signForObject(map);

        updateTransPwdListener.onRequestStart();
        addSubscription(
                ApiManager.getInstence().getAppApiService()
                        .update_trans_pwd(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpdateTransPwdModel>() {
                            // No work on completion; onNext and onError already end the request
                            // for the listener.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getUpdateTransPwdListener(UpdateTransPwdImple.this).onRequestFinish();
                                getUpdateTransPwdListener(UpdateTransPwdImple.this).showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(UpdateTransPwdModel model) {
                                getUpdateTransPwdListener(UpdateTransPwdImple.this).onRequestFinish();
                                getUpdateTransPwdListener(UpdateTransPwdImple.this).getData(model);
                            }
                        }));
    }
}
