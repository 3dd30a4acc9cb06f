/*
 * Requests a fee for a JdGetFeeVo on an RxJava io thread and delivers the outcome to a
 * JdGetFeeListener on the Android main thread.
 */
package cn.melrirex.presenter.jd.order.fee;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdGetFeeModel;
import cn.melrirex.model.jd.order.JdGetFeeVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdGetFeeImple extends BasePresenterImpl implements JdGetFeePresenter{

    private Context context;

    private JdGetFeeListener listener;

    public static JdGetFeeListener getListener(JdGetFeeImple imple) {
        return imple.listener;
    }

    public JdGetFeeImple(Context context, JdGetFeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdGetFee(JdGetFeeVo vo) {
        // Start is signalled synchronously on the calling thread, before the request is built.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdGetFee(vo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdGetFeeModel>() {
                    // Completion adds nothing; onRequestFinish comes only from onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes call onRequestFinish first, so the listener ends its
                        // request state before it receives the data or the message from
                        // ExceptionHandle.handleException.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdGetFeeModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
