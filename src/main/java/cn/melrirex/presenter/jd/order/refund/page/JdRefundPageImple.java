/*
 * Requests one page of refunds from the JD API service, using a page number, a page size and a
 * JdRefundPageVo, and reports to a JdRefundPageListener. The listener gets onRequestStart when
 * jdRefundPage is called, then on the main thread onRequestFinish followed by getData or
 * showError.
 */
package cn.melrirex.presenter.jd.order.refund.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdRefundPageModel;
import cn.melrirex.model.jd.order.JdRefundPageVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdRefundPageImple extends BasePresenterImpl implements JdRefundPagePresenter {
    private Context context;
    private JdRefundPageListener listener;

    public JdRefundPageImple(Context context, JdRefundPageListener jdRefundPageListener) {
        this.context = context;
        this.listener = jdRefundPageListener;
    }

    /**
     * Lets the anonymous Observer read the listener of the enclosing instance when a callback
     * fires.
     */
    public static JdRefundPageListener getListener(JdRefundPageImple imple) {
        return imple.listener;
    }

    @Override
    public void jdRefundPage(int pageNo, int pageSize, JdRefundPageVo vo) {
        // Called before subscribing, on the caller's thread, so the view shows its loading state
        // first.
        listener.onRequestStart();
        // pageNo, pageSize and vo go to the service unchanged. The call runs on the io scheduler
        // with delivery on the main thread, and the Subscription is handed to addSubscription in
        // the base class.
        addSubscription(
                ApiManager.getInstence()
                        .getJdApiService()
                        .jdRefundPage(pageNo,pageSize,vo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer<JdRefundPageModel>() {
                                    // Completion does nothing. A stream ending without an item
                                    // leaves onRequestFinish uncalled.
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The loading state ends before the handled error message
                                        // reaches showError.
                                        getListener(JdRefundPageImple.this).onRequestFinish();
                                        getListener(JdRefundPageImple.this).showError(ExceptionHandle.handleException(e).message);
                                    }

                                    @Override
                                    public void onNext(JdRefundPageModel jdRefundPageModel) {
                                        // Finish comes before getData so the view leaves loading
                                        // before it renders the page.
                                        getListener(JdRefundPageImple.this).onRequestFinish();
                                        getListener(JdRefundPageImple.this).getData(jdRefundPageModel);
                                    }
                                }));
    }
}
