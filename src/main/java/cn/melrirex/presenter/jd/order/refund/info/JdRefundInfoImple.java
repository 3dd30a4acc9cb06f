/*
 * Loads the details of one JD after-sales order, identified by a refund number and an order
 * number, and passes them to a JdRefundInfoListener. The call runs on the IO scheduler, and its
 * result or error arrives on the Android main thread. onRequestFinish is called before getData or
 * showError.
 */
package cn.melrirex.presenter.jd.order.refund.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.refund.JdRefundInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdRefundInfoImple extends BasePresenterImpl implements JdRefundInfoPresenter {
    private JdRefundInfoListener listener; // 请求回调监听
    private Context context; // 上下文

    public JdRefundInfoImple(Context context, JdRefundInfoListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdRefundInfo(String refundNo, String orderNo) {
        // The listener is used immediately, so it must be set in the constructor.
        listener.onRequestStart();
        // Both identifiers are Strings passed by position, refundNo first, so swapping them still
        // compiles but sends the wrong query.
        addSubscription(ApiManager.getInstence().getJdApiService().jdRefundInfo(refundNo, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdRefundInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is signalled before the message so a loading state ends whether
                        // or not the request succeeds.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdRefundInfoModel jdRefundInfoModel) {
                        listener.onRequestFinish();
                        listener.getData(jdRefundInfoModel);
                    }
                }));
    }
}
