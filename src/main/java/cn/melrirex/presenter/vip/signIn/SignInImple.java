/*
 * Submits a sign-in and passes the server's reply to a SignInListener. signIn sends its string
 * argument unchanged to the store API service; the call runs on the io scheduler and its result is
 * handled on the main thread. The listener is told the request started, then that it finished,
 * then gets the model or an error message.
 */
package cn.melrirex.presenter.vip.signIn;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.vip.SignInModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 签到
 *
 */
public class SignInImple extends BasePresenterImpl implements SignInPresenter {

    private Context context;

    private SignInListener listener;

    public SignInImple(Context context, SignInListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void signIn(String param) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().signIn(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInModel>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // ExceptionHandle.handleException converts any throwable into an object
                        // whose message is the only part shown to the listener.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }
                    @Override
                    public void onNext(SignInModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));

    }
}
