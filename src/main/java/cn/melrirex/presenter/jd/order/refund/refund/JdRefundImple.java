/*
 * Sends a single refund request identified by a refund id string to the JD API service and reports
 * to a JdRefundListener. The listener is told onRequestStart immediately, then on the main thread
 * onRequestFinish and either getData with the JdRefundModel or showError with a handled message.
 */
package cn.melrirex.presenter.jd.order.refund.refund;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdRefundModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdRefundImple extends BasePresenterImpl implements JdRefundPresenter {
    private Context context;
    private JdRefundListener listener;

    public JdRefundImple(Context context, JdRefundListener jdRefundListener) {
        this.context = context;
        this.listener = jdRefundListener;
    }

    /**
     * Static route from the anonymous Observer back to this instance's listener.
     */
    public static JdRefundListener getListener(JdRefundImple imple) {
        return imple.listener;
    }

    @Override
    public void jdRefund(String refundId) {
        // Called on the invoking thread before the request exists, opening the loading state.
        listener.onRequestStart();
        // refundId is passed through as given. The io scheduler does the network work, the main
        // thread receives callbacks, and addSubscription from the base class takes the
        // Subscription.
        addSubscription(
                ApiManager.getInstence()
                        .getJdApiService()
                        .jdRefund(refundId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer<JdRefundModel>() {
                                    // Left empty, so completion alone never ends the loading
                                    // state.
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Finish first, then the Throwable is converted by
                                        // ExceptionHandle and its message shown.
                                        getListener(JdRefundImple.this).onRequestFinish();
                                        getListener(JdRefundImple.this).showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(JdRefundModel jdRefundModel) {
                                        // The view leaves its loading state before it receives the
                                        // result model.
                                        getListener(JdRefundImple.this).onRequestFinish();
                                        getListener(JdRefundImple.this).getData(jdRefundModel);
                                    }
                                }));
    }
}
