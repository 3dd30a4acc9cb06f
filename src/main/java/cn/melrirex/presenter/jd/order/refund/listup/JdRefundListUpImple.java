/*
 * Sends a refund list-up request built from a parameter map to the JD API service and reports the
 * result to a JdRefundListUpListener. A call to jdRefundListUp makes the listener hear
 * onRequestStart at once, then, on the main thread, onRequestFinish followed by either getData or
 * showError.
 */
package cn.melrirex.presenter.jd.order.refund.listup;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.refund.JdRefundListUpModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdRefundListUpImple extends BasePresenterImpl implements JdRefundListUpPresenter {
    private Context context;
    private JdRefundListUpListener listener;

    public JdRefundListUpImple(Context context, JdRefundListUpListener jdRefundListUpListener) {
        this.context = context;
        this.listener = jdRefundListUpListener;
    }

    /**
     * Static accessor the anonymous Observer uses to reach the enclosing instance's listener at
     * callback time.
     */
    public static JdRefundListUpListener getListener(JdRefundListUpImple imple) {
        return imple.listener;
    }

    @Override
    public void jdRefundListUp(Map<String, Object> map) {
        // Runs synchronously on the calling thread before the request is built, so the loading
        // state begins before any response can arrive.
        listener.onRequestStart();
        // The request runs on the RxJava io scheduler, and results arrive on the Android main
        // thread so listener code may touch views. The Subscription is handed to the base class's
        // addSubscription.
        addSubscription(
                ApiManager.getInstence()
                        .getJdApiService()
                        .jdRefundListUp(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer<JdRefundListUpModel>() {
                                    // Nothing happens on completion. Only onNext and onError end
                                    // the loading state.
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The loading state is closed first, then ExceptionHandle
                                        // turns the Throwable into an object whose message is
                                        // shown.
                                        getListener(JdRefundListUpImple.this).onRequestFinish();
                                        getListener(JdRefundListUpImple.this).showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(JdRefundListUpModel jdRefundListUpModel) {
                                        // onRequestFinish precedes getData, once per emitted
                                        // model.
                                        getListener(JdRefundListUpImple.this).onRequestFinish();
                                        getListener(JdRefundListUpImple.this).getData(jdRefundListUpModel);
                                    }
                                }));
    }
}
