/*
 * Submits a refund application described by a JdRefundApplyVo through the service's
 * jdRefundByOrder call and reports to a JdRefundApplyListener. The listener hears onRequestStart
 * when jdRefundByOrder is called, then on the main thread onRequestFinish followed by getData with
 * the JdRefundApplyModel or showError.
 */
package cn.melrirex.presenter.jd.order.refund.refundbyorder;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdRefundApplyModel;
import cn.melrirex.model.jd.order.JdRefundApplyVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdRefundApplyImple extends BasePresenterImpl implements JdRefundByOrderPresenter {
    private Context context;
    private JdRefundApplyListener listener;

    public JdRefundApplyImple(Context context, JdRefundApplyListener jdRefundApplyListener) {
        this.context = context;
        this.listener = jdRefundApplyListener;
    }

    /**
     * Accessor the anonymous Observer uses to reach the listener held by the enclosing instance.
     */
    public static JdRefundApplyListener getListener(JdRefundApplyImple imple) {
        return imple.listener;
    }

    @Override
    public void jdRefundByOrder(JdRefundApplyVo vo) {
        // Runs before subscription on the calling thread, so the loading indicator appears before
        // the request goes out.
        listener.onRequestStart();
        // The vo is forwarded unchanged. The request runs on the io scheduler, callbacks come on
        // the Android main thread, and the Subscription goes to the base class's addSubscription.
        addSubscription(
                ApiManager.getInstence()
                        .getJdApiService()
                        .jdRefundByOrder(vo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer<JdRefundApplyModel>() {
                                    // No work on completion. Only onNext or onError clear the
                                    // loading state.
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The loading state is cleared, then ExceptionHandle
                                        // converts the Throwable and its message reaches
                                        // showError.
                                        getListener(JdRefundApplyImple.this).onRequestFinish();
                                        getListener(JdRefundApplyImple.this).showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(JdRefundApplyModel jdRefundApplyModel) {
                                        // onRequestFinish runs ahead of getData for each emitted
                                        // model.
                                        getListener(JdRefundApplyImple.this).onRequestFinish();
                                        getListener(JdRefundApplyImple.this).getData(jdRefundApplyModel);
                                    }
                                }));
    }
}
