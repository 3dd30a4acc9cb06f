/*
 * Looks up order information by platform for an order id. The request runs on an RxJava io thread,
 * and the JdOrderInfoByPlatformListener hears onRequestStart, then onRequestFinish and either
 * getData or showError on the Android main thread.
 */
package cn.melrirex.presenter.jd.order.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdOrderInfoByPlatformModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdOrderInfoByPlatformImple extends BasePresenterImpl implements JdOrderInfoByPlatformPresenter{

    private Context context;

    private JdOrderInfoByPlatformListener listener;

    /**
     * Static accessor returning the given instance's listener; passing null throws
     * NullPointerException.
     */
    public static JdOrderInfoByPlatformListener getListener(JdOrderInfoByPlatformImple imple) {
        return imple.listener;
    }

    public JdOrderInfoByPlatformImple(Context context, JdOrderInfoByPlatformListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdOrderInfoByPlatform(String orderId) {
        listener.onRequestStart();
        // The returned subscription is passed to addSubscription from BasePresenterImpl.
        addSubscription(ApiManager.getInstence().getJdApiService().jdOrderInfoByPlatform(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdOrderInfoByPlatformModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The shown text is the message field of the object
                        // ExceptionHandle.handleException builds from the throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdOrderInfoByPlatformModel model) {
                        // onRequestFinish precedes getData, the same order as in onError.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
