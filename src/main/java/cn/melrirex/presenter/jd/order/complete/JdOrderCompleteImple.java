/*
 * Sends the order-complete request for an order id and union id on an RxJava io thread and reports
 * back to a JdOrderCompleteListener on the Android main thread. The listener gets onRequestStart
 * first, then onRequestFinish followed by either getData with the model or showError with a
 * message.
 */
package cn.melrirex.presenter.jd.order.complete;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdOrderCompleteModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdOrderCompleteImple extends BasePresenterImpl implements JdOrderCompletePresenter{

    private Context context;

    private JdOrderCompleteListener listener;

    /**
     * Static reader for the listener held by the given instance; a null argument throws
     * NullPointerException.
     */
    public static JdOrderCompleteListener getListener(JdOrderCompleteImple imple) {
        return imple.listener;
    }

    public JdOrderCompleteImple(Context context, JdOrderCompleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdOrderComplete(String orderId, String unionId) {
        // Runs on the caller's thread before the request is subscribed, so start is always
        // signalled before any result.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdOrderComplete(orderId,unionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdOrderCompleteModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is signalled before the error text is shown; that text is the
                        // message field of what ExceptionHandle.handleException returns.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdOrderCompleteModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
