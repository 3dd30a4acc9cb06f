/*
 * Cancels a JD after-sales application through the JD API service and reports the result to a
 * JdRefundCancelListener. The request goes out on the IO scheduler, and all callbacks reach the
 * listener on the Android main thread. onRequestStart fires before the call, and onRequestFinish
 * fires just before either getData or showError.
 */
package cn.melrirex.presenter.jd.order.refund.cancel;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.refund.JdRefundCancelModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdRefundCancelImple extends BasePresenterImpl implements JdRefundCancelPresenter {
    private JdRefundCancelListener listener; // 请求回调监听
    private Context context; // 上下文

    public JdRefundCancelImple(Context context, JdRefundCancelListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdRefundCancel(Map<String, Object> map) {
        // The listener is dereferenced right away, so it must be non-null from construction
        // onward.
        listener.onRequestStart();
        // The parameter map is forwarded with no checks, so an empty or incomplete map is sent as
        // is, and any rejection comes back through onError.
        addSubscription(ApiManager.getInstence().getJdApiService().jdRefundCancel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdRefundCancelModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish comes before the error text so the listener can stop its loading
                        // indicator before showing the message.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdRefundCancelModel jdRefundCancelModel) {
                        listener.onRequestFinish();
                        listener.getData(jdRefundCancelModel);
                    }
                }));
    }
}
