/*
 * Sends the jdSendSku request for a given refund id with a JdSendSkuVo body to the JD API service
 * and reports to a JdSendSkuListener. The listener gets onRequestStart immediately, then on the
 * main thread onRequestFinish and either getData with the JdSendSkuModel or showError.
 */
package cn.melrirex.presenter.jd.order.refund.sendsku;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.refund.JdSendSkuModel;
import cn.melrirex.model.jd.order.refund.JdSendSkuVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdSendSkuImple extends BasePresenterImpl implements JdSendSkuPresenter {
    private Context context;
    private JdSendSkuListener listener;

    public JdSendSkuImple(Context context, JdSendSkuListener jdSendSkuListener) {
        this.context = context;
        this.listener = jdSendSkuListener;
    }

    /**
     * Static accessor giving the anonymous Observer the enclosing instance's listener.
     */
    public static JdSendSkuListener getListener(JdSendSkuImple imple) {
        return imple.listener;
    }

    @Override
    public void jdSendSku(String refundId, JdSendSkuVo vo) {
        // Fired synchronously before the request is built, so the view enters loading first.
        listener.onRequestStart();
        // Both refundId and vo pass through unchanged. The io scheduler runs the call, the main
        // thread gets the results, and addSubscription in the base class receives the
        // Subscription.
        addSubscription(
                ApiManager.getInstence()
                        .getJdApiService()
                        .jdSendSku(refundId,vo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer<JdSendSkuModel>() {
                                    // Empty, so an item-less completion never calls
                                    // onRequestFinish.
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The loading state closes before the message from
                                        // ExceptionHandle is displayed.
                                        getListener(JdSendSkuImple.this).onRequestFinish();
                                        getListener(JdSendSkuImple.this).showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(JdSendSkuModel jdSendSkuModel) {
                                        // The view leaves loading before receiving the model.
                                        getListener(JdSendSkuImple.this).onRequestFinish();
                                        getListener(JdSendSkuImple.this).getData(jdSendSkuModel);
                                    }
                                }));
    }
}
