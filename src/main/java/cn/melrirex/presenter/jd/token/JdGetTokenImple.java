/*
 * Requests a JD token and reports progress and result to the listener given at construction.
 * jdGetToken takes no input: it signals onRequestStart, calls the JD API service's token endpoint
 * on an IO thread, and handles the outcome on the Android main thread. A response ends in
 * onRequestFinish then getData with the JdGetTokenModel, and an error ends in onRequestFinish then
 * showError.
 */
package cn.melrirex.presenter.jd.token;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.JdGetTokenModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取京东token
 */

public class JdGetTokenImple extends BasePresenterImpl implements JdGetTokenPresenter {
    private Context context;
    private JdGetTokenListener listener;

    public JdGetTokenImple(Context context, JdGetTokenListener listener) {
        this.context = context;
        this.listener = listener;

    }
    @Override
    public void jdGetToken() {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdGetToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JdGetTokenModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getListener(JdGetTokenImple.this).onRequestFinish();
                getListener(JdGetTokenImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(JdGetTokenModel jDGetTokenModel) {
                getListener(JdGetTokenImple.this).onRequestFinish();
                getListener(JdGetTokenImple.this).getData(jDGetTokenModel);
            }
        }));
    }

    /**
     * Static accessor the anonymous Observer uses to reach this instance's listener; it returns
     * the field set in the constructor, which the shown code never reassigns.
     */
    public static JdGetTokenListener getListener(JdGetTokenImple loginImple)
    {
        return loginImple.listener;
    }
}
